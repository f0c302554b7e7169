/*
 * Finishes TopDialog with result code 5, the wcy entry's code in the range 2 to 5.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class TopWcyClickListener implements android.view.View.OnClickListener {
	final TopDialog dialog;

	TopWcyClickListener(TopDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.setResult(5);
		dialog.finish();
	}
}
