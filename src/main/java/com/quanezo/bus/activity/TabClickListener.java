/*
 * Click handler bound to one tab header; a tap switches host.mainPager to the page index given at
 * construction.
 */
package com.quanezo.bus.activity;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    private int index;
    final TabTZGG3 host;

    public TabClickListener(TabTZGG3 host, int index) {
        this.host = host;
        this.index = 0;
        this.index = index;
    }

    public void onClick(View view)
    {
        host.mainPager.setCurrentItem(index);
    }
}
