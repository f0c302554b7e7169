/*
 * Line chooser. On create it lists every line for the saved city in reverse query order. The
 * search box is wired to SearchTextWatcher3 and SearchKeyListener, and a tapped row goes to
 * SearchResultClickListener. filterLines queries line names matching a condition and swaps in a
 * CityListAdapter, or shows the alert text when the city has no lines at all. When the activity is
 * started with extras, the lineno extra is put into the search box and filtered at once.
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
import android.widget.ListView;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.CityListAdapter;
import com.quanezo.bus.adapter.HistoryAdapter;
import com.quanezo.bus.database.CityLineDatabase;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class ZgLineQuery extends Activity {
	SharedPreferences prefs;

	Button nextButton;

	CityListAdapter searchAdapter;

	ListView linesList = null;

	EditText input;

	TextView titleText;
	
	TextView alertText;

	CityLineDatabase dbHelper = new CityLineDatabase(this);

	List<String> lines = new ArrayList<String>();
	
	List<String> filteredLines;

	HistoryAdapter adapter;
	
	Bundle extras;

	private TextWatcher textWatcher = new SearchTextWatcher3(this);
	
	View.OnKeyListener keyListener =
		new SearchKeyListener(this);

	/**
	 * Reverses the query order, so rows A, B, C are shown as C, B, A.
	 */
	void loadAllLines() {
		filteredLines = new ArrayList<String>();
		lines = new ArrayList<String>();
		Cursor cur = dbHelper.queryHcLinesByCity(prefs
				.getString("cityname", "郑州"));

		while (cur.moveToNext()) {
			lines.add(cur.getString(cur
					.getColumnIndex("linename")));
		}
		
		for(int i=0;i<lines.size();i++) {
			filteredLines.add(lines.get(lines.size()-i-1));
		}
		
		adapter = new HistoryAdapter(this,
				filteredLines,false);

		linesList.setAdapter(adapter);
	}
	
	/**
	 * First counts all lines for the city using an empty condition. Only when at least one exists
	 * does it run the real query, so a city with no lines shows the alert instead of an empty
	 * list.
	 */
	void filterLines(String condition) {
		Cursor cur3 = dbHelper.queryLineNames("",
				prefs.getString("cityname", "郑州"));
		
		int lineCount = cur3.getCount();
		cur3.close();
		if(lineCount > 0) {
			filteredLines = new ArrayList<String>();
			
			lines = new ArrayList<String>();
			Cursor cur = dbHelper.queryLineNames(condition.trim(),
					prefs.getString("cityname", "郑州"));

			while (cur.moveToNext()) {
				lines.add(cur.getString(cur
						.getColumnIndex("linename")));
			}
			
			cur.close();
			// lines and filteredLines now refer to the same list.
			filteredLines = lines;
			
			searchAdapter = new CityListAdapter(this,
					filteredLines);

			linesList.setAdapter(searchAdapter);
			
			alertText.setVisibility(View.GONE);
			linesList.setVisibility(View.VISIBLE);
		} else {
			alertText.setVisibility(View.VISIBLE);
			linesList.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcquery);

		AppUtil.initActivity(this);
		
		nextButton = (Button) findViewById(R.id.btnclear);
		
		alertText = (TextView) findViewById(R.id.tvalert);

		titleText = (TextView) findViewById(R.id.tvtitle);

		prefs = DemoApplication.getPreferences();

		input = (EditText) findViewById(R.id.text);

		linesList = (ListView) findViewById(R.id.lineslist);

		titleText.setText("选择线路");
		
		// The button is hidden, so its new label and EmptyClickListener can't be reached while it
		// stays gone.
		nextButton.setVisibility(View.GONE);

		// Needs prefs and linesList, both of which are set above.
		loadAllLines();
		
		nextButton.setText("下一步");
		
		linesList.setOnItemClickListener(new SearchResultClickListener(this));
		
		nextButton.setOnClickListener(new EmptyClickListener(this));
		
		// Attached before the extra is copied in, so the setText below also reaches
		// SearchTextWatcher3.
		input.addTextChangedListener(textWatcher);
		
		extras = getIntent().getExtras();
		if(extras != null) {
			input.setText(extras.getString("lineno"));
			linesList.setVisibility(View.VISIBLE);
			
			filterLines(input.getText().toString());
		}
		
		
		input.setOnKeyListener(keyListener);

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
