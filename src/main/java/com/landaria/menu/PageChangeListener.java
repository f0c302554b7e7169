/*
 * Tracks the selected page of the tag ViewPager in the activity's pageIndex and updates the two
 * arrow buttons on every selection; scroll callbacks are ignored.
 */
package com.landaria.menu;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps pageIndex on the shown tag page; an arrow shows only where there is a page to go to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final SlideMenuActivity activity;

	PageChangeListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		activity.pageIndex = position;
		activity.prevButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		// With three pages, position 2 gives 2 < 2, which is false, so the next arrow hides on the
		// last page; position 0 hides the previous arrow.
		activity.nextButton.setVisibility(position < activity.pageViews.size() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
