/*
 * Closes the Dtmenu screen on click and returns result code 2 to the activity that started it.
 */
package com.quanezo.bus.activity;

import android.view.View;

class ExitWithResult2Listener implements android.view.View.OnClickListener {
	final Dtmenu menu;

	ExitWithResult2Listener(Dtmenu menu) {
		this.menu = menu;
	}

	public void onClick(View v) {
		menu.setResult(2);
		menu.finish();
	}
}
