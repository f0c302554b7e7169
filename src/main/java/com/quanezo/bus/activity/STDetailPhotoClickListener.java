/*
 * Shows the article photo at full size. It decodes the Base64 photo string into
 * stDetail.imageBytes, writes those bytes to a temporary file through AppUtil, and hands the
 * file's Uri to an app that handles ACTION_VIEW for images.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import org.kobjects.base64.Base64;

import util.AppUtil;

class STDetailPhotoClickListener implements View.OnClickListener {

	private final STDetail stDetail;

	STDetailPhotoClickListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onClick(View v) {
		stDetail.imageBytes = Base64.decode(stDetail.article.getPhoto());
		final File tempfile = AppUtil.saveTempFile(stDetail.imageBytes);
		final Uri uri = Uri.fromFile(tempfile);

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "image/*");
		stDetail.startActivityForResult(intent, 0);
	}

}
