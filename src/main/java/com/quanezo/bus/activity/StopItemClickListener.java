/*
 * Opens ZdListDetail for a tapped stop, carrying the line and stop details it needs.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class StopItemClickListener implements AdapterView.OnItemClickListener {
    final LineStopsTask task;
    private final List stops;

    StopItemClickListener(LineStopsTask task, List stops) {
        this.task = task;
        this.stops = stops;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("linename", this.task.list.lineName);
        bundle.putString("ud", this.task.list.ud);
        bundle.putString("fx", this.task.list.direction);
        // Stop numbers are one-based: the first row, position 0, sends sno "1"; the keys ud, fx,
        // sno and hczd match the query parameters DetailQueryClickListener puts in its GPS URL.
        bundle.putString("sno", "" + (position + 1));
        bundle.putString("hczd", (String) stops.get(position));
        this.task.list.startActivity(new Intent(this.task.list, ZdListDetail.class).putExtras(bundle));
    }
}
