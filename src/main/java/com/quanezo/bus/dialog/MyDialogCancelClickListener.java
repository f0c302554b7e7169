/*
 * Dismisses the MyDialog it was created for when cancel is clicked; nothing else runs.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class MyDialogCancelClickListener implements android.view.View.OnClickListener {
	final MyDialog dialog;

	MyDialogCancelClickListener(MyDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

}
