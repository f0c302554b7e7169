/*
 * Click handler that forwards every click on its view to the Zg4 activity's showTimePicker method.
 */
package com.quanezo.bus.activity;

import android.view.View;

class SecondActionBClickListener implements View.OnClickListener {

	final Zg4 activity;

	SecondActionBClickListener(Zg4 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showTimePicker();
	}

}
