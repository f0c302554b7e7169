/*
 * Starts the St screen with request code 0, so its result is handled by
 * SlideMenuActivity.onActivityResult, where resultCode 1 inserts a new entry.
 */
package com.landaria.menu;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.St;

class OpenStClickListener implements View.OnClickListener
{
	final SlideMenuActivity activity;

	OpenStClickListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivityForResult(new Intent(activity, St.class), 0);
	}
}
