/*
 * Opens HCFAResult for the route tapped in HCStationResult's list. The extras carry the start and
 * end text and the matching transfer as JSON. The selected route line itself is handed over
 * through AppUtil.selectedRoute.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class RouteItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HCStationResult owner;

    RouteItemClickListener(HCStationResult q) {
        owner = q;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle _bundle = new Bundle();

        // Rows and route lines share one index. The chosen route travels through a static field.
        AppUtil.selectedRoute = owner.routeResult.getRouteLines().get(arg2);
        _bundle.putString("place1", owner.startText.getText().toString());
        _bundle.putString("place2", owner.endText.getText().toString());
        // transfers must have an entry at every index that routeLines has, or this lookup throws.
        _bundle.putString("transfer", AppUtil.toJson(owner.transfers.get(arg2)));

        Intent _intent = new Intent(owner, HCFAResult.class);
        owner.startActivity(_intent.putExtras(_bundle));
    }
}
