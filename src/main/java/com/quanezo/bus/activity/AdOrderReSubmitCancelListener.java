/*
 * When the user backs out of the resubmit progress dialog, this cancels the Zg4 activity's
 * resubmitTask and interrupts its background post.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class AdOrderReSubmitCancelListener implements DialogInterface.OnCancelListener {

	final AdOrderReSubmitTask task;

	AdOrderReSubmitCancelListener(AdOrderReSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.resubmitTask.cancel(true);
	}

}
