/*
 * Station search screen. It first fills its list from station names stored in the local database
 * for the city saved in preferences. It shows those rows in reverse order through
 * SearchHistoryAdapter2. Typed text, the search icon, the Enter key and the item, clear and scroll
 * listeners are all wired to helper classes that get this activity. searchFuzzy sends the text to
 * the FuzzyStation operation. When launched with extras, the "linename" value fills the search box
 * and a fuzzy search runs at once.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.bus.FuzzyStationReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.CityListAdapter;
import com.quanezo.bus.adapter.SearchHistoryAdapter2;
import com.quanezo.bus.database.CityLineDatabase;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ZDQuery extends Activity {
	EditText searchText;
	/**
	 * Built in a field initializer, so the helper gets the activity before onCreate runs.
	 */
	CityLineDatabase dbHelper = new CityLineDatabase(ZDQuery.this);
	List<String> stations = new ArrayList<String>(); // 所有搜索记录
	ListView stationList = null;
	Button clearButton;
	ImageView searchButton;
	CityListAdapter stationAdapter;
	
	FuzzyStationTask fuzzyTask;
	
	SharedPreferences prefs;
	List<String> results;
	ProgressBar progressBar;
	
	void loadStations() {
		// Both lists are replaced on each call, so calling again does not append duplicates.
		filteredStations = new ArrayList<String>();
		stations = new ArrayList<String>();
		// If no city was saved, the literal default city name is used.
		Cursor cursor = dbHelper.queryZdListByCity(prefs.getString("cityname", "郑州"));
		while (cursor.moveToNext()) {
			stations.add(cursor.getString(cursor.getColumnIndex("zdname")));
		}
		// 实现逆序排列
		for (int i = 0; i < stations.size(); i++) {
			// Reverses the rows, so database rows A, B, C are shown as C, B, A.
			filteredStations.add(stations.get(stations.size() - i - 1));
		}
		SearchHistoryAdapter2 searchAdapter = new SearchHistoryAdapter2(ZDQuery.this, filteredStations,
				false);
		stationList.setAdapter(searchAdapter);
	}

	void searchFuzzy(String text) {
		FuzzyStationReqBean reqBean = new FuzzyStationReqBean();
		reqBean.setStation(text);
		fuzzyTask = new FuzzyStationTask(ZDQuery.this);
		fuzzyTask.execute("FuzzyStation", AppUtil.toJson(reqBean));
	}

	private TextWatcher textWatcher = new SearchTextWatcher2(this);
	/**
	 * The list the adapter shows; it is assigned only in loadStations.
	 */
	List<String> filteredStations;
	View.OnKeyListener keyListener = new EnterKeyListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zdquery);
AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		progressBar=(ProgressBar) findViewById(R.id.progressBar1);
		Bundle extras = this.getIntent().getExtras();
		prefs = DemoApplication.getPreferences();
		clearButton = (Button) findViewById(R.id.btnclear);
		clearButton.setOnClickListener(new DeleteHistoryClickListener(this));
		searchText = (EditText) findViewById(R.id.text);
		searchButton = (ImageView) findViewById(R.id.ivcx);
		stationList = (ListView) findViewById(R.id.zdslist);
		// Must come after prefs and stationList are assigned, since loadStations reads both.
		loadStations();
		searchButton.setOnClickListener(new SearchClickListener2(this));
		stationList.setOnItemClickListener(new StationItemClickListener2(this));
		stationList.setOnScrollListener(new HideKeyboardScrollListener(this));
		searchText = (EditText) findViewById(R.id.text);
		searchText.addTextChangedListener(textWatcher);
		if (extras != null) {
			// The placeholder prompt text is treated as no input and clears the box.
			if (extras.getString("linename").equals("请输入站点名称：如火车站")) {
				searchText.setText("");
			}else{
				searchText.setText(extras.getString("linename"));
			}
			stationList.setVisibility(View.VISIBLE);
			// Runs the fuzzy search right away with whatever the box now holds, which may be an
			// empty string.
			searchFuzzy(searchText.getText().toString());
		}
		searchText.setOnKeyListener(keyListener);
	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
