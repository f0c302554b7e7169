/*
 * Records where the DtList1 line list comes to rest each time scrolling stops, storing it in
 * scrollIndex and scrollOffset.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AbsListView;

class DtListScrollListener implements AbsListView.OnScrollListener {
	
	final DtList1 dtList;
	
	DtListScrollListener( DtList1 dtList ) {
		this.dtList = dtList;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ) {

			// remember the list position once scrolling has stopped
			dtList.scrollIndex = dtList.lineListView.getFirstVisiblePosition();
			View v = dtList.lineListView.getChildAt(0);
			// getTop gives the first visible row's pixel offset from the list top, which is
			// negative when the row is partly scrolled off; for example, a row with 20 px hidden
			// gives -20. An empty list gives 0.
			dtList.scrollOffset = (v == null) ? 0 : v.getTop();
			
		}
		
	}
}
