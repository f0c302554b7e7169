/*
 * When the user backs out of the submit progress dialog, this cancels the Zg3 activity's
 * submitTask and interrupts its background post.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class AdOrderSubmitCancelListener implements DialogInterface.OnCancelListener {

	final AdOrderSubmitTask task;

	AdOrderSubmitCancelListener(AdOrderSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.submitTask.cancel(true);
	}

}
