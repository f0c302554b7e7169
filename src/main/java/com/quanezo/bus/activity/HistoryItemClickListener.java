/*
 * Handles taps on HCStationQuery's station list. A row without a location is rejected with a
 * toast. The clear-history row opens a confirmation dialog wired to ClearConfirmListener and
 * ClearCancelListener. Any other row is saved in the history database, published in
 * AppUtil.selectedStation, and returned to the caller as a JSON location under "value" with result
 * code 22.
 */
package com.quanezo.bus.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import bean.CXXX.Location;

import util.AppUtil;

class HistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HCStationQuery owner;

    HistoryItemClickListener(HCStationQuery q) {
        owner = q;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The location check comes first, so even the clear-history row needs a location to reach
        // the dialog.
        if (owner.stations.get(arg2).getLocation() != null) {
            if (owner.stations.get(arg2).getName().equals("清空搜索历史")) {
                new AlertDialog.Builder(owner).setTitle("手机公交提醒您").setCancelable(false).setMessage("要清空记录吗？").setPositiveButton("清空", new ClearConfirmListener(this)).setNegativeButton("取消", new ClearCancelListener(this)).show();
            } else {
                AppUtil.selectedStation = owner.stations.get(arg2).getName();

                Location _lo = new Location();
                _lo.lat = owner.stations.get(arg2).getLocation().lat;
                _lo.lng = owner.stations.get(arg2).getLocation().lng;

                // Coordinates are turned into strings by concatenation before they are stored.
                owner.dbHelper.addZdEntry(AppUtil.selectedStation, owner.prefs.getString("cityname", "郑州"), _lo.lat + "", _lo.lng + "");

                Bundle _bundle = new Bundle();

                _bundle.putString("value", AppUtil.toJson(_lo));
                owner.intent.putExtras(_bundle);

                // Result code 22, with owner.intent carrying the JSON, goes back to the activity
                // that started HCStationQuery for a result.
                owner.setResult(22, owner.intent);
                owner.finish();
            }
        } else {
            AppUtil.showToast(owner, "您输入的地址不合法");
        }
    }
}
