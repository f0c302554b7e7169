/*
 * Opens the camera through takePhoto with request code 2 and stores the planned file path in
 * AppUtil.photoPath, which the code-2 result later reads.
 */
package com.quanezo.bus;

import android.view.View;

import util.AppUtil;

class TakePhotoClickListener implements View.OnClickListener {
	 final Takephotos activity;

	 TakePhotoClickListener(Takephotos activity) {
		this.activity = activity;
	}

	@Override
	 public void onClick(View v) {
		AppUtil.photoPath=activity.takePhoto(activity, 2);
	 }
	}
