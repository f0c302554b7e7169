/*
 * Shows the lines that pass a station. The station name comes from the "station" extra, is shown
 * as the title, and is sent as a "PassLine" request through PassLineTask. The task can fill the
 * progressDialog and passLines fields.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import bean.bus.PassLineReqBean;
import bean.bus.PassLineRespBean;

import java.util.List;

import util.AppUtil;

public class ZDLines extends Activity{
	TextView tvlinename;
	TextView tvresult;
	TextView tvlinenames;
	String linename;
	ListView mListView;
	
	StationListAdapter2 adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zdlist_show);
		
		AppUtil.addActivity(this);
		
		Bundle bundle = getIntent().getExtras();
		// The "station" extra must be present, since toString() is called on the value returned by
		// get().
		linename = bundle.get("station").toString();
		tvlinename = (TextView)this.findViewById(R.id.tvlinename);
	    tvresult = (TextView)this.findViewById(R.id.tvresult);
	    tvlinenames = (TextView)this.findViewById(R.id.tvlinenames);
	    mListView = (ListView)this.findViewById(R.id.main_list);
	    mListView.setOnItemClickListener(new StopItemClickListener(this));
	    
		tvlinename.setText(linename);
		
		PassLineReqBean regBean = new PassLineReqBean();
		regBean.setStationname(linename);
		// The task runs asynchronously with the operation name "PassLine" and the request as JSON.
		passLineTask = new PassLineTask(this);
		passLineTask.execute("PassLine", AppUtil.toJson(regBean));
	}
	
	PassLineTask passLineTask;
	ProgressDialog progressDialog;
	List<PassLineRespBean.PassLine> passLines;
}
