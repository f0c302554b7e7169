/*
 * Closes the city dialog on confirm; it does no other work before dismissing.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class CityConfirmClickListener implements android.view.View.OnClickListener{
	final CityDialog dialog;
	CityConfirmClickListener(CityDialog dialog) {
		super();
		this.dialog=dialog;
	}
	public void onClick(View v) {
		dialog.dismiss();
	}

}
