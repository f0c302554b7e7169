/*
 * Tab-change listener for LCT that compares the new tab id with "tab1"; both branches are empty.
 */
package com.quanezo.bus.activity;

import android.widget.TabHost;

class LctTabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    final LCT owner;

    LctTabChangeListener(LCT t) {
        owner = t;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals("tab1")) {

        } else {

        }
    }
}
