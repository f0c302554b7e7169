/*
 * Closes the line screen: it removes the pending periodic refresh, resets the static
 * HCLIST.selectedIndex to -1 and finishes the activity.
 */
package com.quanezo.bus.activity;

import android.view.View;

// 取消按钮点击
class CancelClickListener implements View.OnClickListener {
    final HCLIST activity;

    CancelClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        activity.refreshHandler.removeCallbacks(activity.refreshRunnable);
        HCLIST.selectedIndex = -1;
        activity.finish();
    }
}
