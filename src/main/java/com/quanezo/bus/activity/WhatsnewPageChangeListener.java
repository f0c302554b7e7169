/*
 * Records the selected page index on Whatsnew each time a page becomes selected; scroll progress
 * and state changes are ignored.
 */
package com.quanezo.bus.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps Whatsnew.pageIndex on the page shown.
 */
class WhatsnewPageChangeListener implements ViewPager.OnPageChangeListener {
	final Whatsnew activity;

	WhatsnewPageChangeListener(Whatsnew _whatsnew) {
		activity = _whatsnew;
	}

	@Override
	public void onPageSelected(int position) {
		// Only this field is updated; no views change here.
		activity.pageIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
