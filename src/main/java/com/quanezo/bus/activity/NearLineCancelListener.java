/*
 * Cancelling the loading dialog cancels the activity's nearLineTask with interruption allowed,
 * reaching it through the task's activity field.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class NearLineCancelListener implements OnCancelListener {
	final NearLineTask task;

	NearLineCancelListener(final NearLineTask task) {
		this.task = task;
	}

	public void onCancel(final DialogInterface dialog) {
		task.activity.nearLineTask.cancel(true);
	}
}
