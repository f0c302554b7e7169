package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

/**
 * Opens HCFAResult for the tapped route.
 */
class RouteItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HCStationResult owner;

    RouteItemClickListener(HCStationResult q) {
        owner = q;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle _bundle = new Bundle();

        // arg2 indexes getRouteLines() directly. The chosen route travels through a static field.
        AppUtil.routeLine = owner.routeResult.getRouteLines().get(arg2);
        // The start and end texts reflect any swap already applied.
        _bundle.putString("start", owner.startText.getText().toString());
        _bundle.putString("end", owner.endText.getText().toString());

        Intent _intent = new Intent(owner, HCFAResult.class);
        owner.startActivity(_intent.putExtras(_bundle));
    }
}
