/*
 * Click handler on HCStationQuery that returns owner.intent to the caller with RESULT_OK and
 * closes the screen, with whatever extras that intent holds.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.view.View;

class ResultClickListener implements android.view.View.OnClickListener {
    final HCStationQuery owner;

    ResultClickListener(HCStationQuery q) {
        owner = q;
    }

    @Override
    public void onClick(View arg0) {
        owner.setResult(Activity.RESULT_OK, owner.intent);
        owner.finish();
    }
}
