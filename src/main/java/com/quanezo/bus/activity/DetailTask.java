/*
 * Downloads a GPS waiting page in the background and shows its body as HTML in ZdListDetail, with
 * a cancelable progress dialog while loading. onPreExecute opens the dialog, doInBackground
 * fetches the URL in params[0], and onPostExecute hands the page to showDetail on the UI thread.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;

import util.AppUtil;
import util.HttpClient;

class DetailTask extends AsyncTask<String, Object, Object> {
    final ZdListDetail detail;

    DetailTask(ZdListDetail detail) {
        this.detail = detail;
    }

    protected String fetch(String[] params) {
        String str = null;
        try {
            // Any failure yields null, which showDetail reports as a timeout.
            str = HttpClient.get(params[0]);
        } catch (Exception e) {
        }
        return str;
    }

    protected void showDetail(String page) {
        try {
            this.detail.progressDialog.dismiss();
            if (page != null) {
                // Keep only the body text before the refresh hint
                String str = page.substring(page.indexOf("</style></head><body><div>") + 26, page.indexOf("<br><br>获取最新信息,请点击"));
                this.detail.detailText.setText(Html.fromHtml(str));
                return;
            }
            AppUtil.showToast(this.detail, "访问超时！访问超时！请检查您的网络稍后重试。后稍后重试！");
            return;
        } catch (Exception e) {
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
        showDetail((String) result);
    }

    protected void onPreExecute() {
        try {
            this.detail.progressDialog = new ProgressDialog(this.detail);
            this.detail.progressDialog.setOnCancelListener(new DetailCancelListener(this));
            this.detail.progressDialog.setMessage("正在加载……");
            this.detail.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
