/*
 * When NearStationTask3's progress dialog is canceled, cancels the task stored in
 * activity.nearTask, interrupting it.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class NearStationCancelListener implements DialogInterface.OnCancelListener {
	final NearStationTask3 task;

	NearStationCancelListener(NearStationTask3 task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.nearTask.cancel(true);
	}
}
