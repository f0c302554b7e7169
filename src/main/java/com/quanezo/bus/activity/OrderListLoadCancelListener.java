/*
 * When the user backs out of the order-list progress dialog, this cancels the Zglist activity's
 * loadTask and interrupts its post.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class OrderListLoadCancelListener implements DialogInterface.OnCancelListener {

	final OrderListLoadTask task;

	OrderListLoadCancelListener(OrderListLoadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.loadTask.cancel(true);
	}

}
