/*
 * Starts the TopDialog screen with request code 0, so whatever result code it returns is handled
 * by SlideMenuActivity.onActivityResult.
 */
package com.landaria.menu;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.dialog.TopDialog;

class OpenTopDialogClickListener implements View.OnClickListener
{
	final SlideMenuActivity activity;

	OpenTopDialogClickListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivityForResult(new Intent(activity, TopDialog.class), 0);
	}
}
