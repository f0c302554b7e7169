/*
 * Click handler that forwards every click on its view to the Zg4 activity's showDatePicker method.
 */
package com.quanezo.bus.activity;

import android.view.View;

class SecondActionAClickListener implements View.OnClickListener {

	final Zg4 activity;

	SecondActionAClickListener(Zg4 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}

}
