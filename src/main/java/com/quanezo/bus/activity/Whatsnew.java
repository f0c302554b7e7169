/*
 * Runs a three-page swipe introduction in a ViewPager. Each page is inflated from its own layout
 * and collected into a list, in order, for WhatsnewPagerAdapter. Only the container on the third
 * page gets a click handler. Page changes go to WhatsnewPageChangeListener, which gets this
 * activity.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.util.ArrayList;

/**
 * 引导界面Activity
 * 
 */
public class Whatsnew extends Activity {
	private ViewPager viewPager; // android-support-v4中的滑动组件
	int pageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whatsnew_viewpager);
		viewPager = (ViewPager) findViewById(R.id.whatsnew_viewpager);

		viewPager.setOnPageChangeListener(new WhatsnewPageChangeListener(this));
		DemoApplication.getInstance().registerActivity(this);
		LayoutInflater lf = LayoutInflater.from(this);
		// Inflating with a null root attaches nothing here; the views are only handed to the pager
		// through the adapter's list.
		View view1 = lf.inflate(R.layout.whats1, null);
		View view2 = lf.inflate(R.layout.whats2, null);
		View view3 = lf.inflate(R.layout.whats3, null);
		// Only the last page reacts to taps, through its container with id ll.
		LinearLayout l = (LinearLayout) view3.findViewById(R.id.ll);
		l.setOnClickListener(new WhatsnewClickListener(this));
		// The order the views are added sets the page order the pager shows.
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);

		WhatsnewPagerAdapter pagerAdapter = new WhatsnewPagerAdapter(this,
				pageViews);
		viewPager.setAdapter(pagerAdapter);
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
