/*
 * Shows the city list: onCreate registers the activity with DemoApplication, wires the confirm
 * button and item clicks to their own listener classes, and starts a CityListTask with the
 * CityInfo operation and an empty body. Back leaves the screen only once a city name is saved in
 * preferences.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.base.CityInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.CityAdapter;
import com.quanezo.bus.database.CityLineDatabase;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class UdList extends Activity{
	ListView cityListView;
	List<CityInfoRespBean.City> cities=new ArrayList<CityInfoRespBean.City>();
	CityListTask cityTask;
	CityLineDatabase dbHelper=new CityLineDatabase(this);
	CityAdapter cityDataHolder;
	SharedPreferences prefs;
	String cityName;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylist_show);
		
		DemoApplication.getInstance().registerActivity(this);
		prefs=DemoApplication.getPreferences();
		ImageView confirmButton=(ImageView) this.findViewById(R.id.btnsx);
		confirmButton.setOnClickListener(new UdListConfirmClickListener(this));
		cityListView=(ListView)findViewById(R.id.main_list);
		progressBar=(ProgressBar) findViewById(R.id.progressBar1);
		cityListView.setOnItemClickListener(new UdListItemClickListener(this));
		cityTask=new CityListTask(this);
        cityTask.execute(new String[]{"CityInfo",""});
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only when a city name is saved; with none it shows a toast and stays open.
		// The method returns false for every key.
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			String currCityName=prefs.getString("cityname", "");
			if(currCityName.equals("")){
			  AppUtil.showToast(this,"请选择城市初始化数据!");			
		     }
			else
			 finish();
			break;	
		}
		return false;
	}

	
	/**
	 * The Umeng analytics pause and resume calls keep its session tracking in step with this
	 * activity's lifecycle.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
