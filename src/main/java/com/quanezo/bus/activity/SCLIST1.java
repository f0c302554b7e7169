/*
 * Same saved-lines screen as SCLIST, but on a SwipeMenuListView: Sclist1MenuCreator supplies each
 * row's swipe menu and Sclist1MenuItemListener handles its buttons. loadLines runs on every
 * onResume. It reads the rows for the "cityname" preference (default "郑州") into SCXX objects and
 * replaces the adapter. confirmDelete asks before an entry is removed and passes the row position
 * on to the confirm listener.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bean.SCXX;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.LineAdapter;
import com.quanezo.bus.database.BusLineDatabase;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SCLIST1 extends Activity {
	SharedPreferences prefs;
	LineAdapter adapter;
	ImageView emptyView;
	TextView clearView;	
	SwipeMenuListView swipeListView = null;
	File tempFile = null;
	File cacheFile = null;
	/**
	 * Created in a field initializer, so the database helper receives the activity before onCreate
	 * runs.
	 */
	BusLineDatabase db = new BusLineDatabase(this);
	List<SCXX> lines = new ArrayList<SCXX>();
	
	public void loadLines() {		
		Cursor cursor=db.queryXlByCity(prefs.getString("cityname", "郑州"));
		lines = new ArrayList<SCXX>();
		// When the city has no saved lines the empty-state image is shown and an adapter over an
		// empty list is still installed, so rows from an earlier load disappear.
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				SCXX scxx = new SCXX();					
				scxx.setCityname(prefs.getString("cityname", "郑州"));
				scxx.setLinename(cursor.getString(cursor.getColumnIndex("linename")));
				scxx.setLineud(cursor.getString(cursor.getColumnIndex("lineud")));
				scxx.setXlend(cursor.getString(cursor.getColumnIndex("xlend")));
				scxx.setXlstart(cursor.getString(cursor.getColumnIndex("xlstart")));
				scxx.setLineno(cursor.getString(cursor.getColumnIndex("lineno")));
				emptyView.setVisibility(View.GONE);
				lines.add(scxx);
			}
		}else
		{
			emptyView.setVisibility(View.VISIBLE);
		}	
		cursor.close();
		this.adapter = new LineAdapter(this, lines);
		swipeListView.setAdapter(adapter);
	}	
	/**
	 * setCancelable(false) stops back or an outside tap from dismissing the dialog, so the user
	 * has to press 删除 or 取消. position is forwarded unchanged to Sclist1DeleteConfirmListener.
	 */
	void confirmDelete(int position) {
		new AlertDialog.Builder(this).setTitle("手机公交").setCancelable(false)
				.setMessage("确定要删除本条记录吗?")
				.setPositiveButton("删除", new Sclist1DeleteConfirmListener(this,position))
				.setNegativeButton("取消", new Sclist1CancelListener(this)).show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sclist1);		
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();	
		AppUtil.initActivity(this);
		clearView = (TextView) findViewById(R.id.btnclear);
		swipeListView = (SwipeMenuListView) findViewById(R.id.lineslist);
		emptyView = (ImageView) findViewById(R.id.ivsc);		
		clearView.setOnClickListener(new Sclist1ClearListener(this));		
		swipeListView.setOnItemClickListener(new Sclist1ItemClickListener(this));		
		// The menu creator and the menu listener are attached here in onCreate, before onResume's
		// first loadLines installs an adapter.
		Sclist1MenuCreator creator = new Sclist1MenuCreator(this);	    
	    swipeListView.setMenuCreator(creator);	    
	    swipeListView.setOnMenuItemClickListener(new Sclist1MenuItemListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();		
		loadLines();
		MobclickAgent.onResume(this);		
	}
}
