/*
 * Finishes TopDialog with result code 2 when the all entry is clicked.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class TopAllClickListener implements android.view.View.OnClickListener {
	final TopDialog dialog;

	TopAllClickListener(TopDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.setResult(2);
		dialog.finish();
	}
}
