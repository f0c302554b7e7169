/*
 * Passes the click to the Gjnl activity's showTimePicker; the listener keeps no state of its own.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener {
	final Gjnl activity;

	ReloadClickListener(final Gjnl activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.showTimePicker();
	}
}
