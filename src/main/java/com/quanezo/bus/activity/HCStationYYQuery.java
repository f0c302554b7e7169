/*
 * Lists the stop names that match a line name passed as the "linename" extra, for the city saved
 * in prefs. onCreate loads the list and sets the title only when extras exist, and
 * StationYYItemClickListener handles taps.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.SearchHistoryAdapter2;
import com.quanezo.bus.database.CityLineDatabase;
import com.umeng.analytics.MobclickAgent;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HCStationYYQuery  extends Activity{
	ListView stationList=null;
	CityLineDatabase dbHelper = new CityLineDatabase(this);
	TextView titleText;
	SharedPreferences prefs;
	
	List<String> filteredNames;
	/**
	 * Created once with the activity and never cleared, so each loadStations call appends to the
	 * earlier results.
	 */
	List<String> allNames=new ArrayList<String>();
	
	void loadStations(String name){
		//查询
		Cursor cursor = dbHelper.queryZdNamesLike(name,prefs.getString("cityname","郑州"));//查询站点名称
		// The LIKE query is filtered by the city in prefs, falling back to the default city.
		while (cursor.moveToNext()) {
			allNames.add(cursor.getString(cursor.getColumnIndex("zdname")));
        }
		
		filteredNames = new ArrayList<String>();
		// Reverses the order, so rows A, B, C show as C, B, A.
		for(int i = 0;i<allNames.size();i++){
			filteredNames.add(allNames.get( allNames.size()-i-1));
		}
		SearchHistoryAdapter2 historyAdapter = new SearchHistoryAdapter2(this,filteredNames,true);
		stationList.setAdapter(historyAdapter);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcstationyyquery);
        AppUtil.initActivity(this);
        DemoApplication.getInstance().registerActivity(this);
        
        //共享首选项
        prefs = DemoApplication.getPreferences();
        
        stationList = (ListView) findViewById(R.id.hcstationlist);
        titleText = (TextView)findViewById(R.id.tvtitle);
        
        //接收intent
        android.os.Bundle xx = this.getIntent().getExtras();
        // Without extras the list stays empty and the title keeps its layout text.
        if(xx!=null){
        	loadStations(xx.getString("linename"));
        	titleText.setText(xx.getString("linename"));
        }
        
        stationList.setOnItemClickListener(new StationYYItemClickListener(this));
    }
	
   public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);       //统计时长 友盟
	}	
    
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);  //友盟
	}
}
