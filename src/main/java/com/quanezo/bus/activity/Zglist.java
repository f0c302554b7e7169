/*
 * Lists the user's ad orders. load starts an OrderListLoadTask that sends AdOrderInfo with an
 * empty request bean, and onCreate finds the views the task fills before the first load. The list
 * and the add button get their own listeners, and any return from a started activity reloads the
 * list.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import bean.account.AdOrderInfoReqBean;
import bean.account.AdOrderInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.util.List;

import util.AppUtil;

// 我的广告订单
public class Zglist extends Activity {
	List<AdOrderInfoRespBean.AdOrder> orders;
	ListView orderListView;
	TextView emptyText;
	ProgressDialog progressDialog;
	OrderListLoadTask loadTask;

	/**
	 * Each call replaces loadTask with a new task; an earlier one is not cancelled here.
	 */
	void load() {
		loadTask = new OrderListLoadTask(this);
		loadTask.execute("AdOrderInfo", AppUtil.toJson(new AdOrderInfoReqBean()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads whatever the request or result code, so changes made in a child screen show up
		// on return.
		load();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zglist);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		orderListView = (ListView) findViewById(R.id.main_list);
		emptyText = (TextView) findViewById(R.id.tvts);
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		findViewById(R.id.btnadd).setOnClickListener(new AddClickListener(this));
		load();
	}
}
