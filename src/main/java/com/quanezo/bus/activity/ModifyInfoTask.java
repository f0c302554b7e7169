/*
 * Sends a profile change from GRZL in the background, such as the birthday update from
 * BirthDateSetListener. A shared progress indicator is shown by AppUtil.showProgress and closed by
 * AppUtil.dismissProgress. doInBackground posts params[0] as the service name and params[1] as
 * JSON through HttpRequester and returns null on any exception. handleResult reports errors only,
 * and BirthDateSetListener has already updated preferences and the view before the reply arrives.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

/**
 * 修改信息
 */
class ModifyInfoTask extends AsyncTask<String, Void, String> {
    final GRZL owner;

    ModifyInfoTask(GRZL grzl) {
        this.owner = grzl;
    }

    protected String request(String... params) {
        try {
            HttpRequester httpRequester = new HttpRequester();
            return httpRequester.send(params[0], params[1]);
        } catch (Exception exception) {
        }

        return null;
    }

    protected void handleResult(String json) {
        try {
            AppUtil.dismissProgress();
            // A null reply is a timeout; a reply other than "0000" shows the server's reason.
            if (json == null) {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            } else {
                MessageRespBean msg = new Gson().fromJson(json, MessageRespBean.class);
                // A success code shows nothing; only failures produce a toast.
                if (!msg.getErrorcode().equals("0000")) {
                    AppUtil.showToast(owner, msg.getErrorinfo());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected String doInBackground(String... params) {
        return this.request(params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPostExecute(String object) {
        this.handleResult(object);
    }

    protected void onPreExecute() {
        try {
            AppUtil.showProgress(owner);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
