/*
 * Posts a route query for HCStationResult, with the endpoint in the first parameter and the body
 * in the second. doInBackground returns null when the request throws. onPostExecute reacts only to
 * a null reply, by showing a timeout toast.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class RouteQueryTask extends AsyncTask<String, String, String> {
    final HCStationResult owner;

    RouteQueryTask(HCStationResult a) {
        super();
        owner = a;
    }

    @Override
    protected String doInBackground(String... strings) {
        String _resp = null;

        try {
            HttpRequester hr = new HttpRequester();
            _resp = hr.post(strings[0], strings[1]);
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
