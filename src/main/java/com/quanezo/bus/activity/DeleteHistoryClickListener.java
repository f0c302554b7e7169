/*
 * Deletes the stored station history of the current city, then reloads the station list.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class DeleteHistoryClickListener implements View.OnClickListener {
    final ZDQuery query;

    DeleteHistoryClickListener(ZDQuery query) {
        this.query = query;
    }

    public void onClick(View view) {
        // The city is the "cityname" preference, default 郑州, the same key and default used when
        // entries are added; the toast shows only on success.
        if (this.query.dbHelper.removeZdListByCity(this.query.prefs.getString("cityname", "郑州"))) {
            AppUtil.showToast(this.query, "删除成功");
        }
        this.query.loadStations();
    }
}
