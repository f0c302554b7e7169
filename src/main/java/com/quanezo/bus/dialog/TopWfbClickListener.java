/*
 * Finishes TopDialog with result code 4 when the wfb entry is clicked.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class TopWfbClickListener implements android.view.View.OnClickListener {
	final TopDialog dialog;

	TopWfbClickListener(TopDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.setResult(4);
		dialog.finish();
	}
}
