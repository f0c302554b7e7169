/*
 * Click handler bound to a ZgLineQuery activity; its onClick takes no action.
 */
package com.quanezo.bus.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final ZgLineQuery activity;

	EmptyClickListener(ZgLineQuery a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {

	}

}
