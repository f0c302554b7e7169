/*
 * Closes the top-right menu activity with result code 1, which the launching activity receives as
 * its result.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class MainCloseClickListener implements android.view.View.OnClickListener {
	final MainTopRightDialog dialog;

	MainCloseClickListener(MainTopRightDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.setResult(1);
		dialog.finish();
	}
}
