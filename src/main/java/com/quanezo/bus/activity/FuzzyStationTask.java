/*
 * Posts a fuzzy station search in the background and fills ZDQuery's station list with the
 * matches. params[0] and params[1] go to HttpRequester.post, and the JSON reply is read as a
 * MessageRespBean whose content string is parsed again as a FuzzyStationRespBean. The progress bar
 * is shown in onPreExecute and hidden before the reply is handled.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.bus.FuzzyStationRespBean;

import com.quanezo.bus.adapter.CityListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class FuzzyStationTask extends AsyncTask<String, Object, Object> {
    final ZDQuery query;

    FuzzyStationTask(ZDQuery query) {
        this.query = query;
    }

    protected String fetch(String[] params) {
        String str = null;
        try {
            // Exceptions are swallowed, so a failed request returns null and shows the timeout
            // toast.
            str = new HttpRequester().post(params[0], params[1]);
        } catch (Exception e) {
        }
        return str;
    }

    protected void showStations(String content) {
        try {
            this.query.progressBar.setVisibility(View.GONE);
            if (content == null) {
                AppUtil.showToast(this.query, "访问超时！请检查您的网络稍后重试。");
            } else {
                MessageRespBean message = new Gson().fromJson(content, MessageRespBean.class);
                FuzzyStationRespBean stationRespBean = new Gson().fromJson(message.getContent(), FuzzyStationRespBean.class);
                this.query.results = stationRespBean.getStations();
                this.query.filteredStations = new ArrayList<>();
                this.query.stations = new ArrayList<>();
                if (this.query.results.size() > 0) {
                    // filteredStations and stations become the same list, so the adapter built on
                    // filteredStations sees what is added to stations; with no results
                    // filteredStations stays a separate empty list.
                    this.query.filteredStations = this.query.stations;
                    for (int i = 0; i < this.query.results.size(); ++i) {
                        this.query.stations.add(this.query.results.get(i));
                    }
                    this.query.stationAdapter = new CityListAdapter(this.query, this.query.filteredStations);
                    this.query.stationList.setAdapter(this.query.stationAdapter);
                    this.query.stationList.setVisibility(View.VISIBLE);
                } else {
                    // With no match the list is hidden and the adapter set earlier stays in place.
                    this.query.stationList.setVisibility(View.GONE);
                    return;
                }
            }
        } catch (Exception e) {
            // Bad JSON or a null field lands here, after the progress bar is already hidden.
            e.printStackTrace();
        }
    }

    protected Object doInBackground(String... params) {
        return fetch(params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object s) {
        showStations((String) s);
    }

    protected void onPreExecute() {
        try {
            this.query.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
