/*
 * Posts a new ad order off the UI thread and, on success, opens a PayDialog for the order the
 * server created. onPreExecute shows a progress dialog, and cancelling that dialog stops the task.
 * doInBackground posts the JSON body to the endpoint named by the first parameter, and showResult
 * parses the reply on the UI thread.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.AdOrderInfoRespBean;

import com.quanezo.bus.dialog.PayDialog;
import com.google.gson.Gson;
import net.api.http.client.HttpRequester;
import util.AppUtil;

class AdOrderSubmitTask extends AsyncTask<Object, Integer, Object> {

	final Zg3 activity;

	AdOrderSubmitTask(Zg3 a) {
		this.activity = a;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String result = null;
		String url = (String) params[0];
		String requestString = (String) params[1];
		try {
			HttpRequester httpRequester = new HttpRequester();
			// Any exception is swallowed, so result stays null and showResult shows the timeout
			// toast.
			result = httpRequester.post(url, requestString);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		String resultItem = (String) result;
		showResult(resultItem);
	}

	@Override
	protected void onPreExecute() {
		try {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setOnCancelListener(new AdOrderSubmitCancelListener(this));
			activity.progressDialog.setMessage("正在加载……");
			activity.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showResult(String result) {
		try {
			activity.progressDialog.dismiss();
			if (result == null) {
				AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
			} else {
				Gson jsonParser = new Gson();
				MessageRespBean messageBean = jsonParser.fromJson(result, MessageRespBean.class);
				// "0000" marks success. The content field is then a JSON order, and its orderid is
				// handed to the PayDialog before the dialog is shown.
				if (messageBean.getErrorcode().equals("0000")) {
					PayDialog payDialog = new PayDialog(activity);
					payDialog.orderid = jsonParser.fromJson(messageBean.getContent(),
							AdOrderInfoRespBean.AdOrder.class).getOrderid();
					payDialog.show();
				} else {
					AppUtil.showToast(activity, messageBean.getErrorinfo());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
