/*
 * Positive-button handler for the clear-history dialog: it deletes the saved station entries for
 * the current city, then reloads the list whether or not the deletion succeeded.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

import util.AppUtil;

class ClearConfirmListener implements android.content.DialogInterface.OnClickListener {
    final HistoryItemClickListener parent;

    ClearConfirmListener(HistoryItemClickListener a) {
        parent = a;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The city comes from the "cityname" preference, with the same fallback used when entries
        // are added. The toast appears only when removal returns true.
        if (parent.owner.dbHelper.removeZdListByCity(parent.owner.prefs.getString("cityname", "郑州"))) {
            AppUtil.showToast(parent.owner, "删除成功");
        }

        parent.owner.loadStations();
    }
}
