/*
 * Lists the lines that pass one station. It takes the station name from the "station" extra, shows
 * it as the heading, and sends a PassLine request for that name through LineQueryTask2.
 * LineItemClickListener2 receives this activity for taps on list rows. The adapter, result text
 * and passLines fields are not assigned here; they are left package-visible.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import bean.bus.PassLineReqBean;
import bean.bus.PassLineRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.PassLineAdapter;

import util.AppUtil;

import java.util.List;

public class ZDLines extends Activity {

	ListView listView;
	PassLineAdapter lineAdapter;

	TextView lineNameText;
	TextView resultText;
	TextView lineNamesText;

	LineQueryTask2 passLineTask;

	String station;
	List<PassLineRespBean.PassLine> passLines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zdlist_show);
AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		// The "station" extra is required; get(...).toString() fails if it is absent.
		station = this.getIntent().getExtras().get("station").toString();
		lineNameText = (TextView) findViewById(R.id.tvlinename);
		resultText = (TextView) findViewById(R.id.tvresult);
		lineNamesText = (TextView) findViewById(R.id.tvlinenames);
		listView = (ListView) findViewById(R.id.main_list);
		listView.setOnItemClickListener(new LineItemClickListener2(this));
		lineNameText.setText(station);
		PassLineReqBean reqBean = new PassLineReqBean();
		// The same station string that is shown as the heading is sent as the query.
		reqBean.setStationname(station);
		passLineTask = new LineQueryTask2(ZDLines.this);
		passLineTask.execute("PassLine", AppUtil.toJson(reqBean));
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
