/*
 * When the photo progress dialog is cancelled, cancels the adapter's current OpenPhotoTask with
 * true, so a running request thread may be interrupted.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class CancelPhotoListener implements DialogInterface.OnCancelListener
{
	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.task.adapter.photoTask.cancel(true);
	}
	
	final OpenPhotoTask task;
	CancelPhotoListener(OpenPhotoTask task)
	{
		this.task = task;
	}
}
