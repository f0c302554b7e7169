/*
 * Hides the soft keyboard as soon as the user starts dragging the CHQuery list, using the search
 * field's window token.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final CHQuery activity;

	ListScrollListener(CHQuery a) {
		this.activity = a;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Only a finger-driven scroll triggers this; fling and idle states are ignored. Flag 0
		// hides the keyboard even if it was opened explicitly.
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			InputMethodManager imm = (InputMethodManager) activity
					.getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(),
					0);
			break;
		}
	}
}
