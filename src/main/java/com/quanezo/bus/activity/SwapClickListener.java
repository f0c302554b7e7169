/*
 * Swaps the start and end of a transit search in HCStationResult and runs the search again. The
 * direction depends on what startText shows now. If it holds startName, the fields and coordinates
 * are reversed; otherwise both go back to their original order. The from and to locations never
 * change after construction, so each click toggles between the two directions.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.CXXX.Location;

import com.baidu.mapapi.model.LatLng;

class SwapClickListener implements android.view.View.OnClickListener {
    final HCStationResult owner;
    private final Location from;
    private final Location to;

    SwapClickListener(HCStationResult q, Location from, Location to) {
        owner = q;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.startText.getText().toString().equals(owner.startName)) {
            owner.startText.setText(owner.endName);
            owner.endText.setText(owner.startName);

            // from becomes the end point here, because the text fields were just reversed.
            LatLng _endl = new LatLng(from.lat, from.lng);
            LatLng _startl = new LatLng(to.lat, to.lng);

            owner.searchTransit(_startl, _endl);
        } else {
            owner.endText.setText(owner.endName);
            owner.startText.setText(owner.startName);

            LatLng _startl = new LatLng(from.lat, from.lng);
            LatLng _endl = new LatLng(to.lat, to.lng);

            owner.searchTransit(_startl, _endl);
        }
    }
}
