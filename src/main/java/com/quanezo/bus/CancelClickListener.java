/*
 * Closes the Takephotos screen when cancel is tapped, without setting a result.
 */
package com.quanezo.bus;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	 final Takephotos activity;

	 CancelClickListener(Takephotos activity) {
		this.activity = activity;
	}

	@Override
	 public void onClick(View v) {
	  activity.finish();
	 }
	}
