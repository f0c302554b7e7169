/*
 * Moves the tag ViewPager one page forward by incrementing the activity's pageIndex and selecting
 * that page.
 */
package com.landaria.menu;

import android.view.View;

class NextPageClickListener implements View.OnClickListener
{
	final SlideMenuActivity activity;

	NextPageClickListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.pageIndex += 1;
		activity.viewPager.setCurrentItem(activity.pageIndex);
	}
}
