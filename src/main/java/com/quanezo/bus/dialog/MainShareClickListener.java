/*
 * Starts the FxMes activity from the menu without passing any extras; the menu itself stays open
 * underneath.
 */
package com.quanezo.bus.dialog;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.FxMes;

class MainShareClickListener implements android.view.View.OnClickListener {
	final MainTopRightDialog dialog;

	MainShareClickListener(MainTopRightDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		final Intent intent = new Intent(dialog, FxMes.class);
		dialog.startActivity(intent);
	}
}
