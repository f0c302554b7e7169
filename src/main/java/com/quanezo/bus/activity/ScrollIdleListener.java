/*
 * Hides the search box's soft keyboard when the list starts a touch scroll. State 1 is
 * OnScrollListener.SCROLL_STATE_TOUCH_SCROLL; idle (0) and fling (2) are ignored.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.widget.AbsListView;

import util.AppUtil;

class ScrollIdleListener
    implements android.widget.AbsListView.OnScrollListener
{

    final HCQuery activity;

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        switch(i)
        {
        case 0:
        case 2:
        default:
            return;

        case 1:
            AppUtil.hideKeyboard((Context) activity, activity.searchInput);
            break;
        }
    }

    ScrollIdleListener(HCQuery hcquery)
    {
        activity = hcquery;
    }
}
