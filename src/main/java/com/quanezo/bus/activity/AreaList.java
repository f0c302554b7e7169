/*
 * Area list screen. onCreate wires item clicks, an entry view and a footer refresh row to
 * listeners that each hold this activity, then starts AreaListTask with the request name AreaInfo
 * and an empty second argument.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanezo.bus.R;
import com.quanezo.bus.adapter.AreaListAdapter;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaList extends Activity{
	AreaListTask loadTask;
	ListView listView;
	AreaListAdapter areaAdapter;
	ProgressDialog progressDialog;
	View progressBar;//自营店/网点入口
	List<String> areas = new ArrayList<String>();//区域名字列表
	LinearLayout footerLayout;//底部刷新layout
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.arealist_show); 
		AppUtil.initActivity(this);
		listView = (ListView)findViewById(R.id.main_list);
		footerLayout = (LinearLayout)findViewById(R.id.rlfj);
		listView.setOnItemClickListener(new AreaItemClickListener(this));
		progressBar = findViewById(R.id.lllct);
		// Only its click is used here; it is typed as a plain View.
		progressBar.setOnClickListener(new AreaListLctClickListener(this));
		
		//设置底部刷新按钮
		footerLayout.setOnClickListener(new AreaClickListener(this));
		
		//载入区域信息列表
		loadTask = new AreaListTask(this);
		// Started after all listeners are attached.
		loadTask.execute(new String[]{"AreaInfo",""});
		
	}
	
}
