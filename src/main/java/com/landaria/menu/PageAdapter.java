/*
 * Serves pre-built page views straight from the activity's pageViews list: the page count follows
 * that list's size, and each position adds its stored view to the container and returns that view
 * as the page key.
 */
package com.landaria.menu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tag pages: each page is one row built by SlideMenuActivity.buildTagRow.
 */
class PageAdapter extends PagerAdapter
{
	final SlideMenuActivity activity;

	PageAdapter(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Each page is keyed by its own view, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The view is only detached, not discarded, so pageViews can add it again later.
		container.removeView((View) object);
	}
}
