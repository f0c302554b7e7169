/*
 * Lists transaction records in a ListView. onCreate binds the views and registers
 * LslistItemClickListener. When the static list com.sinpo.xnfc.a.a.d.m_2 has entries, onCreate
 * hands that list directly to a RecordListAdapter.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.RecordListAdapter;

import util.AppUtil;

import bean.bus.ChannelNodeRespBean.Node;

import java.util.ArrayList;
import java.util.List;

public class LSLIST1 extends Activity {
	ListView listView;
	RecordListAdapter adapter;
	TextView titleView;	
	/**
	 * Static, so the reference is reachable without an instance and stays set after this activity
	 * is gone.
	 */
	public static ProgressBar progressBar;
	public List<Node> nodes = new ArrayList<Node>();
	int page = 1;
	int pageSize = 10;
	boolean loading = false;
	Bundle savedState = null;
	int offset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wdlist_show);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		listView = (ListView) findViewById(R.id.main_list);		
		titleView = (TextView)findViewById(R.id.tvtitle);
		titleView.setText("交易明细");
		progressBar = (ProgressBar) findViewById(R.id.progressBar1); // 读取进度		
		listView.setOnItemClickListener(new LslistItemClickListener(this));		
		// With an empty list no adapter is set at all, so the ListView stays blank and item clicks
		// have no rows to come from.
		if(com.sinpo.xnfc.a.a.d.m_2.size()>0)
		{
			adapter = new RecordListAdapter(this,com.sinpo.xnfc.a.a.d.m_2);
			listView.setAdapter(adapter);			
		}			
	}
	
	
}
