/*
 * Loads nearby stations in the background. doInBackground sends params[1] as the body to the
 * endpoint named by params[0] through HttpRequester, and onPostExecute parses the reply on the UI
 * thread. The reply is a MessageRespBean whose content string is itself JSON for a
 * NearStationRespBean, and that bean's station list replaces the static HC.cachedLines. The first
 * two rows then fill two station slots on the HC activity with a name and a distance, and each
 * slot gets a click listener that reads back from HC.cachedLines. Each slot is filled in its own
 * try block, so a failure in one does not stop the other.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.NearStationRespBean;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

// 查询附近站点的异步任务
class NearStationLoadTask extends AsyncTask<String, Void, String> {

    /**
     * Supplies prefs and views in onPostExecute; the station click listeners reach the activity
     * through this field.
     */
    final HC activity; // 外部Activity引用

    NearStationLoadTask(HC averageActivity) {
        this.activity = averageActivity;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        return request(params);
    }

    /**
     * Returns null on any exception, including a missing params[1]; showStations treats null as a
     * timeout and shows a toast.
     */
    private String request(String... params) {
        String result = null;
        try {
            HttpRequester httpRequester = new HttpRequester();
            String body = params[1];
            result = httpRequester.sendRequest(params[0], body);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        showStations(result);
    }

    private void showStations(String result) {
        try {
            if (result == null) {
                AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
            } else {
                Gson gson = new Gson();
                MessageRespBean messageRespBean = gson.fromJson(result,
                        MessageRespBean.class);
                // Only errorcode "0000" goes on; any other code leaves the views and
                // HC.cachedLines as they were.
                if (messageRespBean.getErrorcode().equals("0000")) {
                    String jsonString = messageRespBean.getContent();
                    gson = new Gson();
                    NearStationRespBean nearStationRespBean = (NearStationRespBean) gson
                            .fromJson(jsonString, NearStationRespBean.class);

                    HC.cachedLines = nearStationRespBean.getStations();
                    try {
                        // The user position is parsed from stored strings with "0" as the default,
                        // so a missing value gives 0.0 instead of an error.
                        double centerLatitude = Double.parseDouble(activity.prefs.getString("lat", "0"));
                        double centerLongitude = Double.parseDouble(activity.prefs.getString("lng", "0"));

                        // A station row holds the name at index 0, the value used as longitude at
                        // 1 and the value used as latitude at 2. The point is converted by
                        // AppUtil.convertToBaidu before its distance to the stored position is
                        // measured and formatted.
                        double latitude1 = Double
                                .parseDouble(HC.cachedLines.get(0)[2]);
                        double longitude1 = Double
                                .parseDouble(HC.cachedLines.get(0)[1]);

                        LatLng latLng = new LatLng(latitude1, longitude1);

                        latLng = AppUtil.convertToBaidu(latLng);

                        latitude1 = latLng.latitude;
                        longitude1 = latLng.longitude;

                        activity.tv1.setText(HC.cachedLines.get(0)[0]);
                        activity.d1Text.setText(AppUtil.formatDistance(AppUtil.calcDistance(centerLatitude,
                                centerLongitude, latitude1, longitude1) + ""));

                        activity.ll1.setOnClickListener(new FirstStationClickListener(NearStationLoadTask.this));
                    } catch (Exception e) {
                    }
                    // Repeats the same steps for the second row. With only one station, get(1)
                    // throws before any view is touched, so the second slot keeps its old text and
                    // listener.
                    try {
                        double centerLatitude = Double.parseDouble(activity.prefs.getString("lat","0"));
                        double centerLongitude = Double.parseDouble(activity.prefs.getString("lng","0"));

                        double latitude2 = Double
                                .parseDouble(HC.cachedLines.get(1)[2]);
                        double longitude2 = Double
                                .parseDouble(HC.cachedLines.get(1)[1]);

                        LatLng latLng2 = new LatLng(latitude2, longitude2);

                        latLng2 = AppUtil.convertToBaidu(latLng2);

                        latitude2 = latLng2.latitude;
                        longitude2 = latLng2.longitude;

                        activity.tv2.setText(HC.cachedLines.get(1)[0]);
                        activity.d2Text.setText(AppUtil.formatDistance(AppUtil.calcDistance(centerLatitude,
                                centerLongitude, latitude2, longitude2) + ""));

                        activity.ll2.setOnClickListener(new SecondStationClickListener(NearStationLoadTask.this));
                    } catch (Exception e) {
                    }

                    HC.cachedLines.size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
