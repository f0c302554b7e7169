/*
 * Asks the "NearStation" endpoint for stations near a point for HCStation, then opens the DTZD map
 * screen for a result. doInBackground stores the first parameter as startName and posts the second
 * as the body. onPostExecute checks the envelope's error code, publishes the stations through the
 * static AppUtil.nearStations, and passes startName to DTZD under "qszd". The request code chosen
 * from startName tells HCStation which end of the trip to fill.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import bean.MessageRespBean;
import bean.bus.NearStationRespBean;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.api.http.client.HttpRequester;
import util.AppUtil;
import util.DTZD;

class NearStationTask2 extends AsyncTask<String, String, String> {
    final HCStation owner;
    String startName;

    NearStationTask2(HCStation s) {
        super();
        owner = s;
    }

    @Override
    protected String doInBackground(String... strings) {
        String _resp = null;

        try {
            // Kept on the task because onPostExecute receives only the reply.
            startName = strings[0];
            HttpRequester httpRequester = new HttpRequester();
            _resp = httpRequester.post("NearStation", strings[1]);

        } catch (Exception ex) {
        }

        return _resp;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            if (s == null) {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            } else {
                MessageRespBean _mrb = new Gson().fromJson(s, MessageRespBean.class);

                // Only "0000" counts as success; any other code shows the server's error text.
                if (_mrb.getErrorcode().equals("0000")) {
                    NearStationRespBean _nsrb = new Gson().fromJson(_mrb.getContent(), NearStationRespBean.class);
                    AppUtil.nearStations = new ArrayList<>();
                    AppUtil.nearStations = _nsrb.getStations();

                    Bundle _bundle6 = new Bundle();
                    _bundle6.putString("qszd", startName);

                    // A startName of exactly "1" gives request code 0. Any other value, including
                    // null, gives 1.
                    Intent _intent = new Intent(owner, DTZD.class);
                    // Request code 0 fills the start, 1 the end (HCStation's onActivityResult).
                    owner.startActivityForResult(_intent.putExtras(_bundle6), "1".equals(startName) ? 0 : 1);
                } else {
                    AppUtil.showToast(owner, _mrb.getErrorinfo());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
