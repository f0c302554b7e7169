/*
 * Runs a background query for HCQuery and turns the reply into one list of lines followed by
 * stations. doInBackground posts the body in the second parameter to the endpoint in the first,
 * and returns the raw reply, or null when the request throws. onPostExecute runs on the UI thread.
 * It unwraps the MessageRespBean envelope, parses its content as a FuzzyLineRespBean, rebuilds the
 * owner's line and station lists, and installs a new LineListAdapter on resultListView. A null
 * reply shows a timeout toast; parse failures are only logged.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.FuzzyLineRespBean;

import com.quanezo.bus.adapter.LineListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class LineQueryTask extends AsyncTask<String, String, String> {
    final HCQuery owner;

    LineQueryTask(HCQuery q) {
        super();
        owner = q;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Stays null when the HTTP call throws, and onPostExecute treats null as a timeout.
        String _resp = null;

        try {
            // strings[0] is the endpoint name and strings[1] the request body.
            String _url = strings[0];

            HttpRequester httpRequester = new HttpRequester();
            _resp = httpRequester.post(_url, strings[1]);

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
            if (s != null) {
                MessageRespBean _mrb = new Gson().fromJson(s, MessageRespBean.class);
                FuzzyLineRespBean _flb = new Gson().fromJson(_mrb.getContent(), FuzzyLineRespBean.class);
                owner.unusedList = _flb.getLines();
                // The lists are reset before the size check, so an empty reply leaves empty lists
                // rather than the previous query's rows.
                owner.reversedLines = new ArrayList<String[]>();
                owner.lines = new ArrayList<String[]>();

                if (owner.unusedList != null && owner.unusedList.size() > 0) {
                    // last element marks the entry type: "0" = line
                    for (int i = 0; i < owner.unusedList.size(); i++) {
                        // Each line row holds the two server fields, its index in the reply and
                        // type marker "0". For example, the third line becomes {a, b, "2", "0"}.
                        String[] tmp = new String[]{owner.unusedList.get(i)[0],
                                owner.unusedList.get(i)[1], i + "", "0"};

                        owner.lines.add(tmp);
                    }

                    // reversedLines becomes the same list object as lines, with the same order.
                    owner.reversedLines = owner.lines;
                }

                owner.stationHistory = new ArrayList<String[]>();
                owner.stations = new ArrayList<String[]>();

                if (_flb.getStations() != null && _flb.getStations().size() > 0) {
                    // last element marks the entry type: "1" = station
                    for (int i = 0; i < _flb.getStations().size(); i++) {
                        // Station rows pad the second field with an empty string, so every row has
                        // four elements like the line rows.
                        String[] _tmp = new String[]{_flb.getStations().get(i), "", i + "", "1"};

                        owner.stations.add(_tmp);
                    }

                    owner.stationHistory = owner.stations;
                }

                // Lines are added before stations, so any adapter position below the line count is
                // a line.
                owner.combined = new ArrayList<String[]>();

                for (int i = 0; i < owner.reversedLines.size(); i++) {
                    owner.combined.add(owner.reversedLines.get(i));
                }

                for (int j = 0; j < owner.stationHistory.size(); j++) {
                    owner.combined.add(owner.stationHistory.get(j));
                }

                owner.resultAdapter = new LineListAdapter(owner, owner.combined);
                owner.resultListView.setAdapter(owner.resultAdapter);

                // An empty combined list still gets its own adapter, which clears the old results
                // before the toast appears.
                if (owner.combined.size() == 0) {
                    AppUtil.showToast(owner, "暂无数据");
                }
            } else {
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
