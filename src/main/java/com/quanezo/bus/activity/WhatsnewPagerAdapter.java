/*
 * Serves a fixed list of pre-built views to a ViewPager. Each page's view is added to the pager
 * when instantiated and removed when destroyed. The view itself serves as the page key, which
 * isViewFromObject compares by identity.
 */
package com.quanezo.bus.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WhatsnewPagerAdapter extends PagerAdapter {
	/**
	 * A raw ArrayList; each element is cast to View when it is added or removed.
	 */
	private final ArrayList views;
	final Whatsnew activity;
	
	WhatsnewPagerAdapter(Whatsnew _whatsnew, ArrayList _al) {
		activity = _whatsnew;
		views = _al;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) views.get(arg1));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) views.get(arg1));
		return views.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
