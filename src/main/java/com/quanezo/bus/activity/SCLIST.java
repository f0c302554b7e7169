/*
 * Shows the saved bus lines for the current city. onResume calls loadLines each time the screen
 * comes to the front. loadLines queries BusLineDatabase by the "cityname" preference, builds one
 * SCXX per row and swaps in a fresh LineAdapter. The clear button and item taps go to listener
 * classes that receive this activity.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.SCXX;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.LineAdapter;
import com.quanezo.bus.database.BusLineDatabase;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SCLIST extends Activity {
	SharedPreferences prefs;
	LineAdapter adapter;
	ImageView emptyView;
	TextView clearView;
	ListView listView = null;
	File tempFile = null;
	File cacheFile = null;
	/**
	 * Built in a field initializer, so the helper is given the activity before onCreate has run.
	 */
	BusLineDatabase db = new BusLineDatabase(this);
	List<SCXX> lines = new ArrayList<SCXX>();
	
	/**
	 * Relies on prefs, emptyView and listView being set in onCreate, which always runs before
	 * onResume calls this.
	 */
	public void loadLines() {
		Cursor cursor=db.queryXlByCity(prefs.getString("cityname", "郑州"));
		lines = new ArrayList<SCXX>();
		// The placeholder image is hidden once rows are read and shown when the query returns
		// none. With zero rows, lines stays empty, emptyView becomes visible and an adapter over
		// the empty list is still set, so old rows vanish.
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
		// The cursor can be closed before the adapter is built because every column value has
		// already been copied into SCXX objects.
		cursor.close();
		this.adapter = new LineAdapter(this, lines);
		listView.setAdapter(adapter);		
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sclist);		
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();	
		AppUtil.initActivity(this);
		clearView = (TextView) findViewById(R.id.btnclear);
		listView = (ListView) findViewById(R.id.lineslist);
		emptyView = (ImageView) findViewById(R.id.ivsc);
		
		clearView.setOnClickListener(new SclistClearListener(this));		
		listView.setOnItemClickListener(new SclistItemClickListener(this));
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
