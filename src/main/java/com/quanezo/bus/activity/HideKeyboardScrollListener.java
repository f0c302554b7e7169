/*
 * Hides the soft keyboard as soon as the user starts dragging the list this is attached to in
 * ZDQuery.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class HideKeyboardScrollListener implements AbsListView.OnScrollListener {
    final ZDQuery query;

    HideKeyboardScrollListener(ZDQuery query) {
        this.query = query;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                ((InputMethodManager) this.query.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.query.searchText.getWindowToken(), 0);
                break;
            default:
        }
    }
}
