/*
 * Click handler that forwards every click on its view to the Zg2 activity's showTimePicker method.
 */
package com.quanezo.bus.activity;

import android.view.View;

class ActionBClickListener implements View.OnClickListener {

	final Zg2 activity;

	ActionBClickListener(Zg2 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showTimePicker();
	}

}
