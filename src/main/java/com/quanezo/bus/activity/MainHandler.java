/*
 * On every message, moves the banner pager to host.refreshCount and ignores the message contents;
 * RefreshTask sends these after advancing the count.
 */
package com.quanezo.bus.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final TabTZGG3 host;

    MainHandler(TabTZGG3 host) {
        this.host = host;
    }

    public void handleMessage(Message msg)
    {
        TabTZGG3.bannerPager.setCurrentItem(host.refreshCount);
    }
}
