/*
 * Saves the tapped station to history for the current city, then opens ZDLines for it.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StationItemClickListener2 implements AdapterView.OnItemClickListener {
    final ZDQuery query;

    StationItemClickListener2(ZDQuery query) {
        this.query = query;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The city is the "cityname" preference, default 郑州; the entry is stored untrimmed while
        // the intent gets the trimmed name.
        this.query.dbHelper.addZdListEntry(this.query.filteredStations.get(position), this.query.prefs.getString("cityname", "郑州"));
        Intent intent = new Intent();
        intent.setClass(this.query, ZDLines.class);
        intent.putExtra("station", this.query.filteredStations.get(position).trim());
        this.query.startActivity(intent);
    }
}
