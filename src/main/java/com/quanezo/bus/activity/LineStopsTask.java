/*
 * Downloads a line's stop page, lists the linked stops in ZdList and lets a tap open ZdListDetail.
 * onPreExecute shows a progress dialog whose cancel stops the task, doInBackground fetches
 * params[0], and showStops parses the page on the UI thread and gives StopAdapter and
 * StopItemClickListener the same stops list.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import util.AppUtil;
import util.HttpClient;

class LineStopsTask extends AsyncTask<String, Object, Object> {
    final ZdList list;

    LineStopsTask(ZdList list) {
        this.list = list;
    }

    protected String fetch(String[] params) {
        String str = null;
        try {
            // Any failure returns null, reported as a timeout.
            str = HttpClient.get(params[0]);
        } catch (Exception e) {
        }
        return str;
    }

    protected void showStops(String page) {
        try {
            this.list.progressDialog.dismiss();
            if (page != null) {
                // The stop links sit between the GPS heading and the footer text of the page
                String stopsStr = page.substring(page.indexOf("【GPS候车查询】<br>") + 8, page.indexOf("<p>您可以"));
                // The 8 skips the characters 【GPS候车查询 and leaves 】<br> at the front; only the text
                // of a[href] links becomes a stop, so that text is dropped.
                Elements elements = Jsoup.parse(stopsStr).select("a[href]");
                List stops = new ArrayList();
                for (Element element : elements) {
                    stops.add(element.text());
                }
                StopAdapter stopAdapter = new StopAdapter(this.list, this.list, stops);
                this.list.listView.setAdapter(stopAdapter);
                this.list.listView.setDivider(this.list.getResources().getDrawable(R.drawable.line));
                // Sharing one stops list keeps row positions and the stop numbers built from them
                // in step.
                this.list.listView.setOnItemClickListener(new StopItemClickListener(this,stops));
                return;
            }
            AppUtil.showToast(this.list, "访问超时！访问超时！请检查您的网络稍后重试。后稍后重试！");
            return;
        } catch (Exception e) {
            // A missing marker gives indexOf -1 and substring throws, caught here.
            e.printStackTrace();
        }
    }

    protected Object doInBackground(String... params) {
        return fetch(params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        showStops((String) result);
    }

    protected void onPreExecute() {
        try {
            this.list.progressDialog = new ProgressDialog(this.list);
            this.list.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            this.list.progressDialog.setMessage("正在加载……");
            this.list.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
