/*
 * Handles the alert dialog's close button: it stops the looping sound, resets HCLIST.selectedIndex
 * to -1, reports "-1" through the callback, then dismisses the dialog.
 */
package com.quanezo.bus.dialog;

import android.view.View;

import com.quanezo.bus.activity.HCLIST;

class AlertSoundCloseClickListener implements android.view.View.OnClickListener {
	final AlertSoundDialog dialog;

	AlertSoundCloseClickListener(AlertSoundDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.soundPool.stop(dialog.streamId);
		HCLIST.selectedIndex = -1;
		dialog.callback.onSelected("-1");
		dialog.dismiss();
	}
}
