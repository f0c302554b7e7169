/*
 * Opens ZDLines for the second nearby station and passes column 0 of row 1 in HC.cachedLines as
 * the "station" extra. NearStationLoadTask attaches this listener only after that row has been
 * shown.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

// 第二站点点击
class SecondStationClickListener implements View.OnClickListener {
    final NearStationLoadTask task;

    SecondStationClickListener(NearStationLoadTask nearStationLoadTask) {
        this.task = nearStationLoadTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(task.activity, ZDLines.class);
        intent.putExtra("station", HC.cachedLines.get(1)[0]);
        task.activity.startActivity(intent);
    }
}
