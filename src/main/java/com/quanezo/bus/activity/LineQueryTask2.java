/*
 * Posts a query for the lines passing a station and shows them in ZDLines. The shared AppUtil
 * progress is shown before the request and dismissed first when it ends; the JSON reply is
 * unwrapped from MessageRespBean, parsed as a PassLineRespBean, and its list replaces passLines.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.PassLineRespBean;

import com.quanezo.bus.adapter.PassLineAdapter;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class LineQueryTask2 extends AsyncTask<String, Object, Object> {
    final ZDLines activity;

    LineQueryTask2(ZDLines lines) {
        this.activity = lines;
    }

    protected String fetch(String... params) {
        String str = null;
        try {
            // A failed request gives null, which shows the timeout toast.
            str = new HttpRequester().post(params[0], params[1]);
        } catch (Exception e) {
        }
        return str;
    }

    protected void showLines(String content) {
        try {
            AppUtil.dismissProgress();
            if (content == null) {
                AppUtil.showToast(this.activity, "访问超时！请检查您的网络稍后重试。");
                return;
            }
            MessageRespBean message = new Gson().fromJson(content, MessageRespBean.class);
            PassLineRespBean passLineRespBean = new Gson().fromJson(message.getContent(), PassLineRespBean.class);
            this.activity.passLines = passLineRespBean.getList();
            // For example, three lines give "有3条线路经过这里".
            this.activity.resultText.setText("有" + this.activity.passLines.size() + "条线路经过这里");
            // LineItemClickListener2 reads passLines by row position, so the adapter has to be
            // built from this same list.
            this.activity.lineAdapter = new PassLineAdapter(this.activity, this.activity.passLines);
            this.activity.listView.setAdapter(this.activity.lineAdapter);
        } catch (Exception e) {
            // Bad JSON or a null list lands here, after the progress is dismissed.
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
        showLines((String) s);
    }

    protected void onPreExecute() {
        try {
            AppUtil.showProgress(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
