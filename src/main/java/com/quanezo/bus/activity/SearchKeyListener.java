/*
 * Lets the Enter key on ZgLineQuery's search field open HCLIST for the first filtered line.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

	final ZgLineQuery activity;

	SearchKeyListener(ZgLineQuery a) {
		this.activity = a;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// if search results exist, open the first line directly
			if (activity.filteredLines.size() > 0) {
				Intent intent = new Intent();
				intent.setClass(activity, HCLIST.class);
				intent.putExtra("lineName", activity.filteredLines.get(0));
				activity.startActivity(intent);
			}

			// The Enter key-down is consumed even when there are no results. Key-up and all other
			// keys return false and are passed on.
			return true;
		}
		return false;
	}
}
