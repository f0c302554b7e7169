/*
 * Opens the stop list for one line. onCreate reads the linename, ud and fx extras, builds a
 * gps.asp query URL tagged ref=3, and hands it to a new LineStopsTask. The list view, progress
 * bar, cities, dbHelper and prefs are package-visible, and this class only looks them up or
 * creates them. The activity also registers with DemoApplication and reports pause and resume to
 * Umeng analytics.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.base.CityInfoRespBean.City;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ZdList extends Activity {
	SharedPreferences prefs;
	
	ListView listView;
	
	ProgressBar progressBar;
	
	ProgressDialog progressDialog;
	
	LineStopsTask task;
	
	List<City> cities = new ArrayList<City>();

	/**
	 * Built during field initialization, so it receives the activity before onCreate runs.
	 */
	CityLineDatabase dbHelper = new CityLineDatabase(this);
	
	String lineName;
	
	String ud;
	
	String direction;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zd_show);
        
        DemoApplication.getInstance().registerActivity(this);
        
        prefs = DemoApplication.getPreferences();
        
        ImageView close = (ImageView) findViewById(R.id.btnsx);
        
        close.setOnClickListener(new CloseClickListener2(this));
        
        listView = (ListView) findViewById(R.id.main_list);
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        
        Bundle extras = this.getIntent().getExtras();
        
        // getExtras is null when the intent has no extras, so callers must supply linename, ud and
        // fx.
        lineName = extras.getString("linename");
        
        ud = extras.getString("ud");
        
        direction = extras.getString("fx");
		
        String url = null;
        
		try {
			// linename and fx are URL-encoded as UTF-8 and ud is appended as is. For example, "1路"
			// becomes "1%E8%B7%AF", and a null linename or fx throws NullPointerException.
			url = "http://wap.transit.example/gps.asp?xl="+URLEncoder.encode(lineName,"utf-8")+"&ud="+ud
			+"&fx="+URLEncoder.encode(direction,"utf-8")+
			"&ref=3";
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
        task = new LineStopsTask(this);
        
        task.execute(url);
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
