/*
 * Shows the nearby-line entries stored in NearbyLineDatabase as a list, with an empty-state image
 * and an add button whose label depends on whether any entries exist. loadLines rereads every row,
 * rebuilds the adapter and sets the label. It runs once in onCreate after the views are found, and
 * again whenever any screen launched from here returns, whatever its codes.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import bean.NLXX;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.FavoriteLineAdapter;
import com.quanezo.bus.database.NearbyLineDatabase;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class GJNLLIST extends Activity {
	ListView listView;
	ImageView emptyImage;
	NearbyLineDatabase dbHelper;
	List<NLXX> lines;
	FavoriteLineAdapter adapter;
	SharedPreferences prefs;
	Button addButton;
	/**
	 * Runs before onCreate, so listView stays null here; the list and the database helper are
	 * created once for each activity instance.
	 */
	public GJNLLIST(){
		listView = null;
		dbHelper = new NearbyLineDatabase(GJNLLIST.this);
		lines = new ArrayList<NLXX>();
	}
	public void loadLines() {
		Cursor c = dbHelper.queryAllNearby();
		// Clearing before refilling makes each reload match the table instead of appending the
		// rows a second time.
		lines.clear();
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				NLXX nlxx = new NLXX();
				nlxx.setLine(c.getString(c.getColumnIndex("line")));
				nlxx.setLineno(c.getString(c.getColumnIndex("lineno")));
				nlxx.setZd(c.getString(c.getColumnIndex("zd")));
				nlxx.setLineud(c.getString(c.getColumnIndex("lineud")));
				nlxx.setTime(c.getString(c.getColumnIndex("time")));
				nlxx.setDistance(c.getString(c.getColumnIndex("distance")));
				nlxx.setDistance1(c.getString(c.getColumnIndex("distance1")));
				nlxx.setIsopen(c.getString(c.getColumnIndex("isopen")));
				lines.add(nlxx);
				// Hidden inside the loop, so the empty image disappears as soon as one row is
				// read.
				emptyImage.setVisibility(View.GONE);
			}
			c.close();
			dbHelper.close();
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			
		}
		// A new adapter over the same list on every reload, so the list view redraws from the rows
		// just read.
		adapter = new FavoriteLineAdapter(GJNLLIST.this, lines, false);
		listView.setAdapter(adapter);
		// The label reads modify (修改) when at least one line exists and add (新增) when the table is
		// empty.
		if (lines.size() > 0) {
			addButton.setText("修改");
		} else {
			addButton.setText("新增");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadLines();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjnllist);
		prefs = DemoApplication.getPreferences();
		AppUtil.initActivity(GJNLLIST.this);
		DemoApplication.getInstance().registerActivity(GJNLLIST.this);
		addButton = (Button) findViewById(R.id.btnadd);
		listView = (ListView) findViewById(R.id.lineslist);
		emptyImage = (ImageView) findViewById(R.id.ivsc);
		addButton.setOnClickListener(new GjnlAddClickListener(GJNLLIST.this));
		loadLines();
		listView.setOnItemClickListener(new GjnlItemClickListener(GJNLLIST.this));
		listView.setOnItemLongClickListener(new GjnlItemLongClickListener(GJNLLIST.this));
	}
	
    /**友盟统计*/
	@Override  
    public void onPause() {  
        super.onPause();  
        com.umeng.analytics.MobclickAgent.onPause(GJNLLIST.this); 
    }  
    @Override  
    public void onResume() {  
        super.onResume();  
        com.umeng.analytics.MobclickAgent.onResume(GJNLLIST.this);  
    }  
}
