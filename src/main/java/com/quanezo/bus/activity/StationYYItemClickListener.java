/*
 * Row-tap handler for HCStationYYQuery. It closes the screen and publishes the tapped name from
 * filteredNames through AppUtil.selectedStation.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class StationYYItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HCStationYYQuery owner;

    StationYYItemClickListener(HCStationYYQuery a) {
        owner = a;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // finish only schedules the close, so the field below is still set in this same call.
        owner.finish();
        AppUtil.selectedStation = owner.filteredNames.get(arg2);
    }
}
