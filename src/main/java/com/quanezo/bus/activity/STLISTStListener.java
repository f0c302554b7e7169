/*
 * Click handler that opens the St activity from STLIST and waits for its result with request code
 * 0.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

class STLISTStListener implements View.OnClickListener {
	private final STLIST stList;

	STLISTStListener(STLIST stList) {
		this.stList = stList;
	}

	@Override
	public void onClick(View v) {
		stList
				.startActivityForResult(new Intent(stList,
						St.class), 0);
	}

}
