/*
 * Finishes TopDialog with result code 3 when the tc entry is clicked.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class TopTcClickListener implements android.view.View.OnClickListener {
	final TopDialog dialog;

	TopTcClickListener(TopDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.setResult(3);
		dialog.finish();
	}
}
