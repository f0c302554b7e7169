/*
 * Handles a tap on a route list row: stores the tapped position in the static HCLIST.routeIndex,
 * then calls openStationWait with that position and true.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

// 路线项点击
class LineItemClickListener implements AdapterView.OnItemClickListener {
    final HCLIST activity;

    LineItemClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HCLIST.routeIndex = position;
        activity.openStationWait(position, true);
    }
}
