/*
 * Shows a paged list of nodes for an area. On creation it builds a request from the "areaname"
 * extra, the latitude and longitude saved in preferences, and page 1 with 10 rows. It sends the
 * request as JSON through a ChannelNodeTask, using the operation named by the "type" extra. The
 * item-click listener, the scroll listener and the task each get this activity in their
 * constructor, so the list and paging fields are kept package-visible on it.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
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

public class WDLIST extends Activity {
	
	ListView listView;
	public List<Node> nodes = new ArrayList<Node>();
	NodeAdapter busAdapter;
	/**
	 * Holds the next page to request. The post-increment when the first request is built sends 1
	 * and leaves 2 here for the following page.
	 */
	int pageNo = 1;
	int pageSize = 10;
	String areaName;
	boolean loading = false;
	Bundle extras = null;
	int listMode = 0;
	int pageCount;
	int loadedCount;
	boolean hasMore = false;
	ChannelNodeTask channelTask;
	SharedPreferences prefs;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wdlist_show);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		prefs=DemoApplication.getPreferences();
		progressBar=(ProgressBar) findViewById(R.id.progressBar1);
		areaName= getIntent().getExtras().getString("areaname");
		listView = (ListView) findViewById(R.id.main_list);
		listView.setOnItemClickListener(new WDListItemClickListener(this));

		ChannelNodeReqBean reqBean = new ChannelNodeReqBean();
		// A null or empty area name leaves the request's area field unset instead of sending an
		// empty value.
		if (areaName!=null&&!areaName.equals("")) {
			reqBean.setArea(areaName);
		}
		// Both coordinates fall back to an empty string when no location has been saved in
		// preferences.
		reqBean.setLat(prefs.getString("lat", ""));
		reqBean.setLng(prefs.getString("lng", ""));
		reqBean.setPageno(pageNo++);
		reqBean.setPagesize(pageSize);
		channelTask = new ChannelNodeTask(WDLIST.this);
		extras = this.getIntent().getExtras();
		if (extras != null) {
			// Only the exact "type" value "lct" selects the LctChannelNode operation. Any other
			// value, or no extras at all, uses ChannelNode.
			if (extras.getString("type").equals("lct")) {
				channelTask.execute("LctChannelNode", AppUtil.toJson(reqBean));
			} else {
				channelTask.execute("ChannelNode", AppUtil.toJson(reqBean));
			}
		} else {
			channelTask.execute("ChannelNode", AppUtil.toJson(reqBean));
		}
		// The scroll listener is attached only after the first page request has been started.
		listView.setOnScrollListener(new WDListScrollListener(this));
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
