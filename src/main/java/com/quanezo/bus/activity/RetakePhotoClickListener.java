/*
 * Starts TakephotoCut from the Zg4 screen for a result, with request code 0 and the boolean extra
 * "ad" set to true.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.TakephotoCut;

class RetakePhotoClickListener implements View.OnClickListener {

	final Zg4 activity;

	RetakePhotoClickListener(Zg4 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity,
				TakephotoCut.class).putExtra("ad", true), 0);
	}
}
