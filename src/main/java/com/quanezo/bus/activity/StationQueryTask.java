/*
 * Loads one page of station search results for HCStationQuery and appends it to the owner's list.
 * onPreExecute sets searchActive, which ScrollListener checks before it starts another load.
 * doInBackground parses the page number and calls HttpClient.query with the keyword and the
 * owner's preferences. onPostExecute clears the flag, removes the loading footer, rebuilds the
 * SearchHistoryAdapter over all stations collected so far, and restores the saved scroll position.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.CXXX;
import bean.MainCXXX;

import com.quanezo.bus.adapter.SearchHistoryAdapter;
import com.google.gson.Gson;

import util.AppUtil;
import util.HttpClient;

class StationQueryTask extends AsyncTask<String, String, String> {
    final HCStationQuery owner;
    int pageIndex;

    StationQueryTask(HCStationQuery q) {
        super();
        owner = q;
    }

    @Override
    protected String doInBackground(String... strings) {
        String _resp = null;
        try {
            // strings[1] must be a decimal page number. If parsing fails, the reply stays null and
            // is shown as a timeout.
            pageIndex = Integer.parseInt(strings[1]);
            _resp = HttpClient.query(strings[0], owner.prefs, pageIndex);
        } catch (Exception ex) {
        }

        return _resp;
    }

    @Override
    protected void onPreExecute() {
        try {
            owner.searchActive = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(String s) {
        try {
            owner.searchActive = false;

            // Removal has its own try, so a failure here does not skip the result handling.
            try {
                owner.stationList.removeFooterView(owner.footerView);
            } catch (Exception ex) {
            }

            if (s != null) {
                owner.stationList.setVisibility(View.VISIBLE);

                MainCXXX mcxxx = new Gson().fromJson(s, MainCXXX.class);

                // Results are appended, not replaced, so each page extends both historyNames and
                // stations.
                for (int i = 0; i < mcxxx.getResults().size(); i++) {
                    owner.historyNames.add(((CXXX) mcxxx.getResults().get(i)).getName());
                    owner.stations.add((CXXX) mcxxx.getResults().get(i));
                }

                // A new adapter over the whole list replaces the old one, and setSelectionFromTop
                // then moves back to the position ScrollListener saved.
                owner.stationAdapter = new SearchHistoryAdapter(owner, owner.stations);
                owner.stationList.setAdapter(owner.stationAdapter);
                owner.stationList.setVisibility(View.VISIBLE);
                owner.stationList.setSelectionFromTop(owner.scrollIndex, owner.scrollCount);
            } else {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
                // On a null reply the list is hidden as well as the toast being shown.
                owner.stationList.setVisibility(View.GONE);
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
