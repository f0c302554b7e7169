/*
 * Click handler that opens TopDialog as an activity from STLIST and waits for its result with
 * request code 0.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.dialog.TopDialog;

class STLISTTopDialogListener implements View.OnClickListener {
	private final STLIST stList;

	STLISTTopDialogListener(STLIST stList) {
		this.stList = stList;
	}
	
	@Override
	public void onClick(View v) {
		stList.startActivityForResult(new Intent(
				stList, TopDialog.class), 0);
	}

}
