/*
 * Starts MainActivity and then finishes Whatsnew, so pressing back from MainActivity does not
 * return to this screen.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.main.MainActivity;

class WhatsnewClickListener implements View.OnClickListener {
	final Whatsnew activity;

	WhatsnewClickListener(Whatsnew _whatsnew) {
		activity = _whatsnew;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
