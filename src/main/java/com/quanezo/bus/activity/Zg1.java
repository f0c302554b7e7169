/*
 * Gathers a bus line and a direction for an ad. Taps on the root layout, radio group and next
 * button go to HistoryClickListener, RadioCheckListener and LineSearchClickListener. When any
 * started activity returns, the line name left in AppUtil is shown and a LineInfoTask3 request is
 * sent for that line with lineUd. lookupLineNo resolves a keyword to a line number from the local
 * city database.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.bus.LineInfoReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class Zg1 extends Activity {
	SharedPreferences prefs;
	
	RelativeLayout rootLayout;
	
	RadioGroup radioGroup;
	
	Button nextButton;
	
	LineInfoTask3 lineInfoTask;
	
	ImageView queryIcon;
	
	TextView lineNameText;
	
	TextView titleText;
	
	CityLineDatabase dbHelper = new CityLineDatabase(this);
	
	List<String> lines = new ArrayList<String>();
	
	/**
	 * Starts at "0" and is sent as lineud in every LineInfo request.
	 */
	String lineUd = "0";
	
	String lineUdName;
	
	String pendingLineNo = "";
	
	/**
	 * Returns the lineno of the last matching row for the saved city (default 郑州). It returns null
	 * when keywords are blank, nothing matches or the query throws. A null keywords throws
	 * NullPointerException before the try block.
	 */
	public String lookupLineNo(String keywords) {
		String lineno = null;
		
		if(!"".equals(keywords.trim())) {
			Cursor cur;
			try {
				cur = dbHelper.queryLineNo(keywords,
						prefs.getString("cityname", "郑州"));
				
				while (cur.moveToNext()) {
					lineno = cur.getString(cur
							.getColumnIndex("lineno"));
				}
				
				cur.close();
				dbHelper.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return lineno;
	}
    
    /**
     * This runs for every requestCode and resultCode, including a cancel, and always reads the
     * line the picker left in AppUtil.selectedLineName/selectedLineNo.
     */
    protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		lineNameText.setText(AppUtil.selectedLineName);
		
		LineInfoReqBean lineInfo = new LineInfoReqBean();
		lineInfo.setLinename(AppUtil.selectedLineNo);
		lineInfo.setLineud(lineUd);
		lineInfoTask = new LineInfoTask3(Zg1.this);
		// The request names the LineInfo method and carries the bean as JSON.
		lineInfoTask.execute("LineInfo",AppUtil.toJson(lineInfo));
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zg1);
        
        AppUtil.initActivity(this);
        
        rootLayout = (RelativeLayout) findViewById(R.id.ll);
        nextButton = (Button) findViewById(R.id.btnext);
        titleText = (TextView) findViewById(R.id.tvtitle);
        
        prefs = DemoApplication.getPreferences();
        
        lineNameText = (TextView) findViewById(R.id.text);
        queryIcon = (ImageView) findViewById(R.id.ivcx);
        
        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        
        nextButton.setOnClickListener(new LineSearchClickListener(this));
        
        rootLayout.setOnClickListener(new HistoryClickListener(this));
        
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
