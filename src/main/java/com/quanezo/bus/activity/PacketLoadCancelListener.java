/*
 * When the user backs out of the package progress dialog, this cancels the Zg2 activity's
 * packetTask.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class PacketLoadCancelListener implements DialogInterface.OnCancelListener {

	final PacketLoadTask task;

	PacketLoadCancelListener(PacketLoadTask pt) {
		this.task = pt;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.activity.packetTask.cancel(true);
	}
}
