/*
 * When ChannelNodeDialogTask's progress dialog is canceled, cancels the task stored in
 * list.channelTask, interrupting it.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class DialogCancelTaskListener implements DialogInterface.OnCancelListener {
	final ChannelNodeDialogTask task;

	DialogCancelTaskListener(ChannelNodeDialogTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.list.channelTask.cancel(true);
	}
}
