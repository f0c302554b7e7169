/*
 * Submits GRZX's completed profile in the background behind a cancellable progress dialog and
 * applies the reply. onPreExecute shows the dialog with CompleteInfoCancelListener attached.
 * doInBackground sends params[0] as the service name and params[1] as the body through
 * HttpRequester and turns any exception into null. onPostExecute dismisses the dialog, then on a
 * success code copies the nickname, password, sex and birthday fields into preferences and
 * finishes the activity.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import bean.MessageRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

import java.util.ArrayList;

class CompleteInfoTask extends AsyncTask<String, Void, String> {
    final GRZX owner;

    CompleteInfoTask(GRZX grzx) {
        this.owner = grzx;
    }

    protected String request(String[] params) {
        try {
            HttpRequester httpRequester = new HttpRequester();
            return httpRequester.send(params[0], params[1]);
        } catch (Exception exception) {
        }

        return null;
    }

    protected void handleResult(String json) {
        try {
            owner.progressDialog.dismiss();
            if (json == null) {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            } else {
                MessageRespBean msg = (MessageRespBean) (new Gson()).fromJson(json, MessageRespBean.class);
                // Only "0000" counts as success; any other code shows the server's errorinfo after
                // a fixed prefix.
                if (msg.getErrorcode().equals("0000")) {
                    AppUtil.showToast(owner, "补全成功!");
                    owner.prefs.edit().putString("nickname", owner.nicknameEdit.getText().toString()).commit();
                    owner.prefs.edit().putString("password", owner.passwordEdit.getText().toString()).commit();
                    // A checked sexCheckBox is stored as 女, an unchecked one as 男.
                    owner.prefs.edit().putString("sex", owner.sexCheckBox.isChecked() ? "女" : "男").commit();
                    owner.prefs.edit().putString("birth", owner.birthdayEdit.getText().toString()).commit();
                    // setResult must run before finish to reach the caller; recentItems is
                    // replaced with a new empty list.
                    owner.setResult(0);
                    AppUtil.recentItems = new ArrayList<>();
                    owner.finish();
                } else {
                    AppUtil.showToast(owner, "注册未成功," + msg.getErrorinfo());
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

    protected void onPostExecute(String result) {
        this.handleResult(result);
    }

    protected void onPreExecute() {
        try {
            owner.progressDialog = new ProgressDialog(owner);
            owner.progressDialog.setOnCancelListener(new CompleteInfoCancelListener(this));
            owner.progressDialog.setMessage("正在加载……");
            owner.progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
