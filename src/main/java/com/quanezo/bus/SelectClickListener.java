/*
 * Opens the system picker over external image media when clicked, so the user can choose an
 * existing picture.
 */
package com.quanezo.bus;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class SelectClickListener implements View.OnClickListener {
	 final Takephotos activity;

	 SelectClickListener(Takephotos activity) {
		this.activity = activity;
	}

	@Override
	 public void onClick(View v) {
		// Request code 1 routes the picked image's content URI to the gallery branch.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 1);
	 }
	}
