/*
 * Click handler that forwards every click on its view to the Zg2 activity's showDatePicker method.
 */
package com.quanezo.bus.activity;

import android.view.View;

class ActionAClickListener implements View.OnClickListener {

	final Zg2 activity;

	ActionAClickListener(Zg2 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}

}
