/*
 * Opens FxHbMes when the station ad is tapped, passing the ad's link in the extras under "link"
 * and starting it from the task's owner activity.
 */
package com.quanezo.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bean.base.StationAdRespBean1.stationad;

import com.quanezo.bus.activity.FxHbMes;

class StationAdClickListener implements View.OnClickListener {
    final StationAdTask task;
    private final stationad ad;

    StationAdClickListener(StationAdTask task, stationad ad) {
        this.task = task;
        this.ad = ad;
    }

    public void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("link", ad.getLink());

        task.owner.startActivity(new Intent(task.owner, FxHbMes.class)
                .putExtras(bundle));
    }
}
