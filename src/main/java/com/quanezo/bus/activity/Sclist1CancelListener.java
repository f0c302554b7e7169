/*
 * Cancel button of an SCLIST1 dialog: it only dismisses the dialog and leaves the line list
 * unchanged.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class Sclist1CancelListener implements DialogInterface.OnClickListener {
	private final SCLIST1 sclist1;

	Sclist1CancelListener(SCLIST1 sclist1) {
		this.sclist1 = sclist1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
