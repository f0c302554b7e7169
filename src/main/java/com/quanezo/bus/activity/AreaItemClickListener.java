/*
 * Opens WDLIST for the tapped row of AreaList, passing as extras that row's name from host.areas
 * (indexed by list position) and the fixed type "fj".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaList host;

    AreaItemClickListener(AreaList host) {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        Bundle bundle = new Bundle();
        bundle.putString("areaname", host.areas.get(pos));
        bundle.putString("type", "fj");
        host.startActivity(new Intent(host, WDLIST.class).putExtras(bundle));
    }
}
