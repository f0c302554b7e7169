/*
 * Starts the Takephotos activity for a result with request code 0, so its reply comes back to St's
 * onActivityResult.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.Takephotos;

class TakePhotoClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		activity.startActivityForResult(new Intent(activity, Takephotos.class), 0);
	}
	
	final St activity;
	TakePhotoClickListener(St activity)
	{
		this.activity = activity;
	}
}
