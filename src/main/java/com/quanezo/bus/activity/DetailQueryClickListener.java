/*
 * On click, builds the GPS waiting-time URL from ZdListDetail's line, direction and stop fields
 * and starts a new DetailTask for it.
 */
package com.quanezo.bus.activity;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DetailQueryClickListener implements View.OnClickListener {
    final ZdListDetail detail;

    DetailQueryClickListener(ZdListDetail detail) {
        this.detail = detail;
    }

    public void onClick(View view) {
        String str = null;
        try {
            // Each text value is URL-encoded as UTF-8 so non-ASCII names survive in the query; ud
            // is appended as it is.
            str = "http://wap.transit.example/gps.asp?xl=" + URLEncoder.encode(detail.lineName, "utf-8") + "&ud=" + detail.ud + "&fx=" + URLEncoder.encode(detail.direction, "utf-8") + "&sno=" + URLEncoder.encode(detail.stopNo, "utf-8") + "&hczd=" + URLEncoder.encode(detail.destination, "utf-8") + "&ref=4";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The task is stored on detail so DetailCancelListener can cancel this run.
        detail.task = new DetailTask(detail);
        detail.task.execute(new String[]{str});
    }
}
