/*
 * Tab-change listener for LCT1 that checks whether the selected tab id is "tab1"; neither branch
 * performs any action.
 */
package com.quanezo.bus.activity;

import android.widget.TabHost;

class Lct1TabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    final LCT1 owner;

    Lct1TabChangeListener(LCT1 a) {
        owner = a;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals("tab1")) {

        } else {

        }
    }
}
