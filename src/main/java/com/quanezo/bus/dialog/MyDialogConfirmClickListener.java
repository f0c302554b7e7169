/*
 * Dismisses the MyDialog on confirm; the confirm button is visible only when confirmText was
 * non-null.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class MyDialogConfirmClickListener implements android.view.View.OnClickListener {
	final MyDialog dialog;

	MyDialogConfirmClickListener(MyDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
