/*
 * Shows the same node list layout as WDLIST, but it reads no intent extras. It always requests the
 * LctChannelNode operation with the area fixed to the literal "自营店", plus the saved coordinates,
 * page 1 and 10 rows. It uses a ChannelNodeDialogTask instead of ChannelNodeTask, and its
 * item-click and scroll listeners receive this activity.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.bus.ChannelNodeReqBean;
import bean.bus.ChannelNodeRespBean.Node;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.NodeAdapter;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class WDLIST1 extends Activity {
	ListView listView;
	public List<Node> nodes = new ArrayList<Node>();
	NodeAdapter busAdapter;
	int pageNo = 1;
	int pageSize = 10;
	
	boolean loading = false;
	Bundle extras = null;
	int listMode = 0;
	
	ChannelNodeDialogTask channelTask;
	SharedPreferences prefs;
	ProgressDialog progressDialog;
	/**
	 * Being public and static, the progress bar is reachable without an activity reference, and
	 * the last created instance overwrites it.
	 */
	public static ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wdlist_show);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		prefs=DemoApplication.getPreferences();
		listView = (ListView) findViewById(R.id.main_list);
		progressBar=(ProgressBar) findViewById(R.id.progressBar1);
		listView.setOnItemClickListener(new WDList1ItemClickListener(this));

		ChannelNodeReqBean reqBean = new ChannelNodeReqBean();
		reqBean.setLat(prefs.getString("lat", ""));
		reqBean.setLng(prefs.getString("lng", ""));
		// Sends page 1 and leaves pageNo at 2 for the next request.
		reqBean.setPageno(pageNo++);
		reqBean.setPagesize(pageSize);
		reqBean.setArea("自营店");
		channelTask = new ChannelNodeDialogTask(WDLIST1.this);
		channelTask.execute("LctChannelNode", AppUtil.toJson(reqBean));
		listView.setOnScrollListener(new WDList1ScrollListener(this));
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
