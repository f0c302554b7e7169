/*
 * Opens DTDHLX for the step at index 1 of HCFAResult.transitRoute. Besides the "value" extra, it
 * passes the JSON of that step's first way point as "position". The route needs at least two
 * steps, and that step needs a non-empty way point list, or get throws.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.search.route.TransitRouteLine;

import util.AppUtil;
import util.DTDHLX;

// 路线第二步点击
class RouteStepOneClickListener implements View.OnClickListener {
    final HCFAResult activity;

    RouteStepOneClickListener(HCFAResult hCFAResult) {
        this.activity = hCFAResult;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("value", activity.extras.getString("value"));
        bundle.putString(
                "position",
                AppUtil.toJson(((TransitRouteLine.TransitStep) HCFAResult.transitRoute
                        .getAllStep().get(1)).getWayPoints().get(0)));
        activity.startActivity(new Intent(activity, DTDHLX.class).putExtras(bundle));
    }
}
