/*
 * Opens Zg1 for a result with request code 0 when the Zglist add control is clicked.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

class AddClickListener implements View.OnClickListener {

	final Zglist activity;

	AddClickListener(Zglist a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity,
				Zg1.class), 0);
	}

}
