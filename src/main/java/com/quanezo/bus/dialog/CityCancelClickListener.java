/*
 * Closes the city dialog when its cancel button is clicked, with no other action.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class CityCancelClickListener implements android.view.View.OnClickListener{
	final CityDialog dialog;
	CityCancelClickListener(CityDialog dialog) {
		super();
		this.dialog=dialog;
	}
	public void onClick(View v) {
		dialog.dismiss();
	}
}
