/*
 * Receives location fixes and shows the first address in host.locationText. host.autoScroll acts
 * as a one-shot gate: once an address is shown it is cleared, so later fixes, and any fix arriving
 * while it is false, only hide the progress bar.
 */
package com.quanezo.bus.activity;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {
    final TabTZGG3 host;

    public LocationReceiver(TabTZGG3 host) {
        this.host = host;
    }

    public void onReceiveLocation(BDLocation location)
    {
        host.progressBar.setVisibility(View.GONE);
        if ((location == null) || (!host.autoScroll))
            return;
        if (location.getAddrStr() != null)
        {
            host.autoScroll = false;
            host.progressBar.setVisibility(View.GONE);
            host.locationText.setText(location.getAddrStr());
        }
    }
}
