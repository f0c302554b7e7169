/*
 * Dismisses the city dialog when the hint button is clicked; nothing else happens.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class CityHintClickListener implements android.view.View.OnClickListener{
	final CityDialog dialog;
	CityHintClickListener(CityDialog dialog) {
		super();
		this.dialog=dialog;
	}
	public void onClick(View v) {
		dialog.dismiss();
	}
}
