/*
 * Shows the single nearby-line entry saved for the current city, which comes from the cityno
 * preference. It displays the entry's time, line, stop, lead distance, on/off state and repeat
 * days. loadLine fills one shared NLXX from the query and then shows either the detail layout or
 * the empty image; the add/edit label follows that layout's visibility. loadLine runs in onCreate
 * once the views are found, and again after any launched screen returns.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.NLXX;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.NearbyCityLineDatabase;

import util.AppUtil;

public class GJNLLIST1 extends Activity {
	NearbyCityLineDatabase dbHelper;
	NLXX lineInfo;
	TextView timeView, lineView, zdView, distanceView, repeatView, addButton;
	ImageView emptyImage;
	CheckBox enableCheckBox;
	RelativeLayout contentLayout;
	SharedPreferences prefs;

	/**
	 * The helper and the NLXX holder are created once per instance and reused by every loadLine
	 * call.
	 */
	public GJNLLIST1() {
		dbHelper = new NearbyCityLineDatabase(GJNLLIST1.this);
		lineInfo = new NLXX();
	}

	public void loadLine() {
		Cursor c = dbHelper
				.queryNearbyByCity(prefs.getString("cityno", "0371"));
		if (c.getCount() > 0) {
			// Each row overwrites the same lineInfo, so when a city has several rows, the last one
			// read is the one shown.
			while (c.moveToNext()) {
				lineInfo.setLine(c.getString(c.getColumnIndex("line")));
				lineInfo.setLineno(c.getString(c.getColumnIndex("lineno")));
				lineInfo.setZd(c.getString(c.getColumnIndex("zd")));
				lineInfo.setLineud(c.getString(c.getColumnIndex("lineud")));
				lineInfo.setTime(c.getString(c.getColumnIndex("time")));
				lineInfo.setDistance(c.getString(c.getColumnIndex("distance")));
				lineInfo.setDistance1(c.getString(c.getColumnIndex("distance1")));
				lineInfo.setIsopen(c.getString(c.getColumnIndex("isopen")));
				lineInfo.setCity(c.getString(c.getColumnIndex("city")));
				emptyImage.setVisibility(View.GONE);
			}
			c.close();
			dbHelper.close();
			timeView.setText(lineInfo.getTime());
			lineView.setText(lineInfo.getLine());
			zdView.setText(lineInfo.getZd());
			// Html.fromHtml shows the value in green after a plain label; the repeat days below
			// use the same markup.
			distanceView
					.setText(Html
							.fromHtml("提前: <font color='#2AB84A'>"
									+ lineInfo.getDistance() + "</font>"));
			enableCheckBox
					.setChecked(lineInfo.getIsopen().equals("true"));
					emptyImage.setVisibility(View.GONE);
					contentLayout.setVisibility(View.VISIBLE);
					repeatView.setText(Html
							.fromHtml("重复: <font color='#2AB84A'>"
									+ AppUtil
											.getRepeatDays(prefs)
									+ "</font>"));
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}
		// Reading the visibility ties the label to the branch just taken: modify when a line is
		// shown, add otherwise.
		if (contentLayout.getVisibility() == View.VISIBLE) {
			addButton.setText("修改");
		} else {
			addButton.setText("新增");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadLine();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjnl1);
		
		DemoApplication.getInstance().registerActivity(GJNLLIST1.this);
		prefs = DemoApplication.getPreferences();

		AppUtil.initActivity(GJNLLIST1.this);

		timeView = (TextView) findViewById(R.id.tvtime);
		lineView = (TextView) findViewById(R.id.tvline);
		repeatView = (TextView) findViewById(R.id.tvnlpl);
		zdView = (TextView) findViewById(R.id.tvzd);
		distanceView = (TextView) findViewById(R.id.tvdistance);
		addButton = (TextView) findViewById(R.id.btnadd);
		emptyImage = (ImageView) findViewById(R.id.ivsc);
		enableCheckBox = (CheckBox) findViewById(R.id.cbxctx);
		contentLayout = (RelativeLayout) findViewById(R.id.rl);

		contentLayout.setOnLongClickListener(new GjnlDeleteLongClickListener(GJNLLIST1.this));
		addButton.setOnClickListener(new GjnlAddOrEditClickListener(GJNLLIST1.this));
		enableCheckBox.setOnClickListener(new GjnlOpenToggleClickListener(GJNLLIST1.this));

		loadLine();
	}
	
    /**友盟统计*/
	@Override  
    public void onPause() {  
        super.onPause();  
        com.umeng.analytics.MobclickAgent.onPause(GJNLLIST1.this); 
    }  
    @Override  
    public void onResume() {  
        super.onResume();  
        com.umeng.analytics.MobclickAgent.onResume(GJNLLIST1.this);  
    }  
}
