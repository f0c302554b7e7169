/*
 * Opens DTDHLX for the first step of HCFAResult.transitRoute. Besides the "value" extra, it passes
 * the JSON of that step's first way point as "position". The route needs at least one step, and
 * that step needs a non-empty way point list, or get throws.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.search.route.TransitRouteLine;

import util.AppUtil;
import util.DTDHLX;

// 路线第一步点击
class RouteStepZeroClickListener implements View.OnClickListener {
    final HCFAResult activity;

    RouteStepZeroClickListener(HCFAResult hCFAResult) {
        this.activity = hCFAResult;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("value", activity.extras.getString("value"));
        bundle.putString("position",
                AppUtil.toJson(((TransitRouteLine.TransitStep) HCFAResult.transitRoute.getAllStep()
                        .get(0)).getWayPoints().get(0)));
        activity.startActivity(new Intent(activity, DTDHLX.class).putExtras(bundle));
    }
}
