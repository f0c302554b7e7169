/*
 * Paged list of posts with a category filter. onCreate wires the views and listeners and starts
 * LoadListTask for page 1 with a null type. onActivityResult handles what a started screen
 * returns: it rebuilds the adapter, puts an edited post back in its place, or switches the
 * category and reloads from page 1. articles and progressBar are static, so they outlive the
 * instance until onDestroy clears them.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.account.ArciyleInfoReqBean;
import bean.account.ArciyleInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.RefreshableView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class STLIST extends Activity {
	ListView listView;
	StListAdapter adapter;
	TextView titleView;
	public static ProgressBar progressBar;
	Button submitButton;
	Button moreButton;
	LoadListTask loadTask;
	LinearLayout footer;
	RefreshableView refreshView;
	/**
	 * Reassigned to a new list, not cleared, on every full reload.
	 */
	public static List<ArciyleInfoRespBean.Arciyle> articles;
	int page = 1;
	int pageSize = 10;
	int filterType = 0;
	boolean loading = false;
	boolean hasMore = false;
	String type = null;
	LinearLayout topLayout;
	BigPhotoLoadTask scrollHandler;
	/**
	 * Index of the first visible row and its top offset, used to put the list back where it was
	 * after the adapter is rebuilt.
	 */
	int selectedIndex;
	int selectedTop;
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Code 1 only rebuilds the adapter over the current articles without reloading. Code 0,
		// RESULT_CANCELED, leaves everything as it is.
		if(resultCode==1)
		{
			adapter = new StListAdapter(this, this, articles);
			listView.setAdapter(adapter);
		}		
		else if(resultCode==22) //从详情返回
		{
			// Expects "index", "top" and "postion" as decimal strings and the post as JSON in
			// "arciyle". The post at that position is replaced by a remove then an add, so the
			// other items keep their order; for example, "postion" "3" swaps the fourth item.
			Bundle bundle = data.getExtras();
			selectedIndex = Integer.parseInt(bundle.getString("index"));
			selectedTop = Integer.parseInt(bundle.getString("top"));
			String json = data.getExtras().getString("arciyle");
			ArciyleInfoRespBean.Arciyle article = new Gson().fromJson(json,ArciyleInfoRespBean.Arciyle.class);
			int postion = Integer.parseInt(bundle.getString("postion"));
			articles.remove(postion);
			articles.add(postion, article);
			adapter = new StListAdapter(this, this, articles);
			listView.setAdapter(adapter);
			// Called after setAdapter, because setting a new adapter resets the scroll position.
			listView.setSelectionFromTop(selectedIndex, selectedTop);
		}
		else if(resultCode!=0)
		{
			if(resultCode==2) //全部
			{
				titleView.setText("全部");
			}
			else if(resultCode==3) //同城
			{
				titleView.setText("同城");
			}
			else if(resultCode==4) //我发布的
			{
				titleView.setText("我发布的");
			}
			else if(resultCode==5) //我参与的
			{
				titleView.setText("我参与的");
			}
			// The type sent is the result code minus one, e.g. 3 (同城) gives "2". Codes above 5
			// still reload with the derived type but leave the title unchanged.
			type = String.valueOf(resultCode-1);
			selectedIndex = 0;
			selectedTop=0;
			// Paging restarts: page 1 is requested and page is left at 2 for the next load.
			page = 1;
			articles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
			ArciyleInfoReqBean req = new ArciyleInfoReqBean();
			req.setPageno(page++);
			req.setPagesize(pageSize);	
			req.setType(type);		
			String method = "ArciyleInfo";
			loadTask = new LoadListTask(this);
			loadTask.execute(new String[] { method, AppUtil.toJson(req) });
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stlist_show);
		DemoApplication.getInstance().registerActivity(this);
		AppUtil.initActivity(this);		
		refreshView = (RefreshableView) findViewById(R.id.refreshable_view);
		titleView = (TextView)findViewById(R.id.tvtitle);
		topLayout = (LinearLayout)findViewById(R.id.lltop);
		topLayout.setOnClickListener(new STLISTTopDialogListener(this));
		refreshView.setRefreshCallback(new STLISTRefreshListener(this), 0);
		listView = (ListView) findViewById(R.id.main_list);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1); // 读取进度
		submitButton = (Button)findViewById(R.id.btnsubmit);	
		listView.setOnItemClickListener(new STLISTItemClickListener(this));		
		footer = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.foot, null);
		moreButton = (Button) footer.findViewById(R.id.btnmore);		
		submitButton.setOnClickListener(new STLISTStListener(this));		
		// type is still null at this point, so the first request is sent with a null type.
		articles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
		ArciyleInfoReqBean req = new ArciyleInfoReqBean();
		req.setPageno(page++);
		req.setPagesize(pageSize);	
		req.setType(type);		
		String method = "ArciyleInfo";
		loadTask = new LoadListTask(this);
		loadTask.execute(new String[] { method, AppUtil.toJson(req) });		
		listView.setOnScrollListener(new STLISTScrollListener(this));
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// Clearing the statics drops this instance's progress bar and list once it is destroyed.
		progressBar = null; 
		articles = null;
	}
}
