/*
 * Starts TakephotoCut from the Zg2 screen for a result, with request code 0 and the boolean extra
 * "ad" set to true.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.TakephotoCut;

class TakePhotoClickListener2 implements View.OnClickListener {

	final Zg2 activity;

	TakePhotoClickListener2(Zg2 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, TakephotoCut.class).putExtra("ad", true), 0);
	}

}
