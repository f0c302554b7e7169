/*
 * Opens DTDHLX with only the "value" string copied from the HCFAResult extras. The step listeners
 * also add a JSON "position" for one route step.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.DTDHLX;

// 路线详情点击
class RouteDetailClickListener implements View.OnClickListener {
    final HCFAResult activity;

    RouteDetailClickListener(HCFAResult hCFAResult) {
        this.activity = hCFAResult;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("value", activity.extras.getString("value"));
        activity.startActivity(new Intent(activity,
                DTDHLX.class).putExtras(bundle));
    }
}
