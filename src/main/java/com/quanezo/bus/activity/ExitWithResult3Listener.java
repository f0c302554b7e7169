/*
 * Closes the Dtmenu screen on click and returns result code 3 to the activity that started it.
 */
package com.quanezo.bus.activity;

import android.view.View;

class ExitWithResult3Listener implements android.view.View.OnClickListener {
	final Dtmenu menu;

	ExitWithResult3Listener(Dtmenu menu) {
		this.menu = menu;
	}

	public void onClick(View v) {
		menu.setResult(3);
		menu.finish();
	}
}
