/*
 * Scroll listener for HCStationQuery's station list. When scrolling stops, it saves the first
 * visible position and its pixel offset; StationQueryTask uses these to restore the scroll after
 * it replaces the adapter. At the bottom of the list it adds the footer and asks for the next
 * page, unless a search is already running. When a touch scroll starts, it hides the soft
 * keyboard.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class ScrollListener implements android.widget.AbsListView.OnScrollListener {
    final HCStationQuery owner;

    ScrollListener(HCStationQuery q) {
        owner = q;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                owner.scrollIndex = owner.stationList.getFirstVisiblePosition();
                View v = owner.stationList.getChildAt(0);
                // getTop of the first child gives the offset in pixels. With no children, the
                // offset falls back to 0.
                owner.scrollCount = (v == null) ? 0 : v.getTop();

                // reached the end of the list: load the next page
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // StationQueryTask sets searchActive in onPreExecute and clears it in
                    // onPostExecute, so this check keeps page loads from overlapping.
                    if (!owner.searchActive) {
                        // StationQueryTask removes this footer again when the page arrives.
                        owner.stationList.addFooterView(owner.footerView);

                        String _keyword = owner.searchEdit.getText().toString();
                        // The post-increment sends the current page, then advances it. For
                        // example, with selectedIndex at 1 this requests page 1 and leaves 2 for
                        // the next load.
                        owner.startQuery(_keyword, owner.selectedIndex++);
                    }
                }

                break;
            }
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                InputMethodManager _imm = (InputMethodManager) owner.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                _imm.hideSoftInputFromWindow(owner.searchEdit.getWindowToken(), 0);

                break;
            }
        }

    }
}
