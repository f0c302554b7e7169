/*
 * When the progress dialog is cancelled, this interrupts whichever retrieve task the activity
 * currently holds, reached through the owning RetrievePwdTask.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	private final RetrievePwdTask	owner;
	
	DialogCancelListener(RetrievePwdTask owner) {
		this.owner = owner;
	}
	
	public void onCancel(DialogInterface dialog) {
		owner.activity.retrieveTask.cancel(true);
		
	}
	
}
