/*
 * Opens ZDlistDialog with startActivityForResult and request code 0, so its reply comes back to
 * the HCLIST activity's result callback.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.dialog.ZDlistDialog;

// 站点列表点击
class StationListClickListener implements View.OnClickListener {
    final HCLIST activity;

    StationListClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ZDlistDialog.class), 0);
    }
}
