/*
 * Restarts the location lookup on tap. It shows a placeholder text, replaces the shared
 * AppUtil.currentLocation with an empty WZXX, and starts a CityLocator bound to the host's
 * progress bar and location text.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.WZXX;

import util.AppUtil;
import util.CityLocator;

class LocateClickListener implements View.OnClickListener {
    final TabTZGG3 host;

    LocateClickListener(TabTZGG3 host) {
        this.host = host;
    }

    public void onClick(View view)
    {
        host.locationText.setText("正在定位...");
        AppUtil.currentLocation = new WZXX();
        new CityLocator(host, true, host.progressBar, host.locationText).start();
    }
}
