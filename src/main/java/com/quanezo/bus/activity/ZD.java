/*
 * Station screen with four tappable views that all share one click handler in this activity. The
 * handler tells them apart by object identity. The station text area opens ZDQuery. The
 * change-query button and the map button both send a NearStation request built from the saved
 * coordinates through a new NearStationTask3. The talk icon passes the station text view to
 * AppUtil.openTalk.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.bus.NearStationReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import util.AppUtil;

public class ZD extends Activity implements View.OnClickListener {
	TextView stationText;
	Button changeQueryButton;
	ImageView mapButton;
	RelativeLayout stationTextLayout;
	ImageView talkButton;
	SharedPreferences prefs;
	/**
	 * Replaced on every change-query or map tap; the previous task reference is simply
	 * overwritten.
	 */
	NearStationTask3 nearTask;
	ProgressDialog progressDialog;
	
	@Override
	public void onClick(View v) {
		// The == comparisons work only because onCreate registers this handler on exactly these
		// field instances.
		if (v == stationTextLayout) {
			Intent intent = new Intent(this, ZDQuery.class);
			startActivity(intent);
		} else if (v == changeQueryButton) {
			NearStationReqBean reqBean = new NearStationReqBean();
			// An empty string is sent for a coordinate that was never saved.
			reqBean.setLat(prefs.getString("lat", ""));
			reqBean.setLng(prefs.getString("lng", ""));
			nearTask = new NearStationTask3(ZD.this);
			nearTask.execute("NearStation", AppUtil.toJson(reqBean));
		} else if (v == talkButton) {
			AppUtil.openTalk(ZD.this, stationText);
		}else if(v==mapButton){
			NearStationReqBean reqBean = new NearStationReqBean();
			reqBean.setLat(prefs.getString("lat", ""));
			reqBean.setLng(prefs.getString("lng", ""));
			nearTask = new NearStationTask3(ZD.this);
			nearTask.execute("NearStation", AppUtil.toJson(reqBean));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busstation);
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();

		stationText = (TextView) findViewById(R.id.stationtext);
		changeQueryButton = (Button) findViewById(R.id.changequery);
		mapButton = (ImageView) findViewById(R.id.btnmap);
		talkButton = (ImageView) findViewById(R.id.ivtalk);
		stationTextLayout = (RelativeLayout) findViewById(R.id.rlstationtext);

		// The listeners are registered after every field is looked up, so onClick never compares
		// against an unset view.
		mapButton.setOnClickListener(this);
		stationTextLayout.setOnClickListener(this);
		changeQueryButton.setOnClickListener(this);
		talkButton.setOnClickListener(this);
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
