/*
 * Opens DTZS5 for the current line only when HCLIST.stations and HCLIST.lineStops are both
 * non-empty and the first station row has a non-null column 6. In every other case it shows a
 * toast saying the line has no GPS data.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.AppUtil;
import util.DTZS5;

// GPS地图点击
class GpsMapClickListener implements View.OnClickListener {
    final HCLIST activity;

    GpsMapClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        if (HCLIST.stations.size() > 0 && HCLIST.lineStops != null && HCLIST.lineStops.size() > 0) {
            if (HCLIST.stations.get(0)[6] != null) {
                // Removes the pending periodic refresh before the map screen is started with
                // request code 0.
                activity.refreshHandler.removeCallbacks(activity.refreshRunnable);
                Bundle bundle = new Bundle();
                // A null lineUd is replaced by "0" on the activity itself, so the field stays "0"
                // after this call.
                if (activity.lineUd == null) {
                    activity.lineUd = "0";
                }
                bundle.putString("lineud", activity.lineUd);
                bundle.putString("lineName", activity.lineName);
                bundle.putString("lineno", activity.lineNo);
                activity.startActivityForResult(new Intent(activity, DTZS5.class).putExtras(bundle), 0);
            } else {
                AppUtil.showToast(activity, "该线路站点暂无gps信息");
            }
        } else {
            AppUtil.showToast(activity, "该线路站点暂无gps信息");
        }
    }
}
