/*
 * Opens CityList for a result when tapped; request code 0 identifies that result when it reaches
 * the host's onActivityResult.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

class CityClickListener implements View.OnClickListener {
    final TabTZGG3 host;

    CityClickListener(TabTZGG3 host) {
        this.host = host;
    }

    public void onClick(View view)
    {
        host.startActivityForResult(new Intent(host, CityList.class), 0);
    }
}
