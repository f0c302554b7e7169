/*
 * Scroll listener for STDetail. Its only work happens when scrolling settles to idle, where it
 * queries the list's last visible position and item count; onScroll does nothing.
 */
package com.quanezo.bus.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class STDetailScrollListener implements OnScrollListener {

	private final STDetail stDetail;

	STDetailScrollListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleItem, int total) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		switch (state) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			view.getLastVisiblePosition();
			view.getCount();
			break;
		}

	}

}
