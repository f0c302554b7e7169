/*
 * Shows a city's saved stops as a history list, or starts a text search when given a line name.
 * loadStations reads the rows for the city in prefs, builds parallel name and CXXX lists in
 * reverse row order, and shows the names. Typing goes through SearchTextWatcher; startQuery runs
 * StationQueryTask for a name and page. onCreate picks the path: a "linename" extra fills the
 * search box, otherwise the history is loaded.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.CXXX;
import bean.CXXX.Location;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.SearchHistoryAdapter;
import com.quanezo.bus.adapter.SearchHistoryAdapter2;
import com.quanezo.bus.database.StationListDatabase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HCStationQuery extends Activity{
	LinearLayout footerView;
	ListView stationList=null;
	
	StationQueryTask queryTask;
	SearchHistoryAdapter stationAdapter;

	StationListDatabase dbHelper = new StationListDatabase(this);
	List<String> stationNames = new ArrayList<String>();
	List<String> historyNames;
	List<CXXX> stations;
	int selectedIndex = 0;
	int scrollIndex;
	int scrollCount;

	TextView cancelText; 
	EditText searchEdit; 
	ImageView searchIcon;
	android.content.Intent intent;
	SharedPreferences prefs;
	boolean searchActive = false;
	
	//查询列表
	void loadStations(){
		Cursor cursor = dbHelper.queryZdListByCity(prefs.getString("cityname","郑州"));
		stations = new ArrayList<CXXX>();
		List<CXXX> hisStations = new ArrayList<CXXX>();
		historyNames = new ArrayList<String>();
		
	    stationNames =new ArrayList<String>();
		// Each row's lat and lng are text columns parsed into a Location; a non-numeric value
		// throws NumberFormatException.
		while (cursor.moveToNext()) {
			CXXX cxxx = new CXXX();
			Location location = new Location();
			location.lat = Double.parseDouble(cursor.getString(cursor.getColumnIndex("lat")));
			location.lng = Double.parseDouble(cursor.getString(cursor.getColumnIndex("lng")));
			
			stationNames.add(cursor.getString(cursor.getColumnIndex("zdname")));
			cxxx.setName(cursor.getString(cursor.getColumnIndex("zdname")));
			
			cxxx.setLocation(location);
			hisStations.add(cxxx);
        }
		
		// Reverses both lists together, so rows A, B, C become C, B, A, and position i in
		// historyNames matches stations at i.
		for(int i = 0;i<stationNames.size();i++){ 
			historyNames.add(stationNames.get(stationNames.size()-i-1));
			stations.add(hisStations.get(hisStations.size()-i-1));
		}
		
	    // The clear-history entry is added to both lists with a 0,0 location, and only when there
	    // is at least one row, so the lists stay the same length.
	    if(historyNames.size() > 0){
	        historyNames.add("清空搜索历史");
	        CXXX cxxx = new CXXX();
			Location location = new Location();
			location.lat = 0;
			location.lng = 0;
			cxxx.setName("清空搜索历史");
			cxxx.setLocation(location);	        
	        stations.add(cxxx);
	    }    
	    SearchHistoryAdapter2 historyAdapter = new SearchHistoryAdapter2(this,historyNames,false);
		stationList.setAdapter(historyAdapter);
		
	}
	
	//查询触发请求
	void startQuery(String name,int page){
		//查询请求
		queryTask = new StationQueryTask(this);
		// The page is sent as a string, so page 2 goes as "2".
		queryTask.execute(name,page+"");
	}
		
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcstationquery);
		DemoApplication.getInstance().registerActivity(this);
		historyNames = new ArrayList<String>();
		//接收intent请求
		intent = getIntent();
		Bundle xx = intent.getExtras();
		
		//共享
		prefs = DemoApplication.getPreferences();
				
		searchEdit = (EditText)findViewById(R.id.text);
		stationList = (ListView) findViewById(R.id.hcstationlist);
		cancelText=(TextView)findViewById(R.id.tvqx);
		searchIcon = (ImageView)findViewById(R.id.ivcx);
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.foot, null);		
		
		cancelText.setOnClickListener(new ResultClickListener(this));
		stationList = (ListView) findViewById(R.id.hcstationlist);
		stationList.setOnItemClickListener(new HistoryItemClickListener(this));
		stationList.setOnScrollListener(new ScrollListener(this));
		// searchWatcher is a field initializer, so it is already built when onCreate attaches it
		// here.
		searchEdit.addTextChangedListener(searchWatcher);
		
		if(xx!=null){
		    String linename = xx.getString("linename");
		    // Setting the text fires searchWatcher, so a passed line name starts a search instead
		    // of showing the history.
		    searchEdit.setText(linename);
		}else{
			//获取历史搜索
			loadStations();
		}
		
	}
	
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);  //友盟
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);       //统计时长 友盟
	}	
}
