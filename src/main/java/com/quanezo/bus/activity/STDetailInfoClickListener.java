/*
 * Click handler that leaves the detail screen by handing off entirely to
 * STDetail.finishWithResult.
 */
package com.quanezo.bus.activity;

import android.view.View;

class STDetailInfoClickListener implements View.OnClickListener {

	private final STDetail stDetail;

	STDetailInfoClickListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onClick(View v) {
		stDetail.finishWithResult();
	}

}
