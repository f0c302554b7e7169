/*
 * Opens the detail view for one stop on a line. onCreate reads linename, ud, fx, sno and hczd from
 * the intent, builds a gps.asp query tagged ref=4, and starts a DetailTask with it. The close icon
 * and the refresh button get DetailCloseClickListener and DetailQueryClickListener, both handed
 * this activity. The activity also registers with DemoApplication and reports pause and resume to
 * Umeng analytics.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZdListDetail extends Activity {
	SharedPreferences prefs;
	
	ProgressBar progressBar;
	
	ProgressDialog progressDialog;
	
	DetailTask task;
	
	TextView detailText;
	
	String lineName;
	
	String ud;
	
	String direction;
	
	String stopNo;
	
	String destination;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zddetail);
        
        DemoApplication.getInstance().registerActivity(this);
        
        prefs = DemoApplication.getPreferences();
        
        ImageView close = (ImageView) findViewById(R.id.btnsx);
        Button refresh = (Button) findViewById(R.id.btnrefresh);
        
        close.setOnClickListener(new DetailCloseClickListener(this));
        refresh.setOnClickListener(new DetailQueryClickListener(this));
        
        detailText = (TextView) findViewById(R.id.detail);
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        
        // A missing bundle fails on getString, and a missing linename, fx, sno or hczd fails in
        // URLEncoder.encode. A missing ud is appended as the text null.
        Bundle extras = this.getIntent().getExtras();
        
        lineName = extras.getString("linename");
        
        ud = extras.getString("ud");
        
        direction = extras.getString("fx");
        
        stopNo = extras.getString("sno");
        
        destination = extras.getString("hczd");
		
        String url = null;
        
		try {
			url = "http://wap.transit.example/gps.asp?xl="+URLEncoder.encode(lineName,"utf-8")+"&ud="+this.ud
			+"&fx="+URLEncoder.encode(direction,"utf-8")+
			"&sno="+URLEncoder.encode(stopNo,"utf-8")+
			"&hczd="+URLEncoder.encode(destination,"utf-8")+
			"&ref=4";
		} catch (UnsupportedEncodingException e1) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// did, DetailTask would receive a null URL.
			e1.printStackTrace();
		}
		
        task = new DetailTask(this);
        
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
