/*
 * Posts a resubmitted ad order off the UI thread and reports the outcome on the Zg4 activity.
 * onPreExecute shows a cancellable progress dialog. doInBackground sends the JSON body to the
 * endpoint given as the first parameter, and onPostExecute passes the reply string to showResult.
 * A reply with errorcode "0000" shows a success toast and closes the activity; any other reply
 * shows the server's errorinfo.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import bean.MessageRespBean;

import com.google.gson.Gson;
import net.api.http.client.HttpRequester;
import util.AppUtil;

class AdOrderReSubmitTask extends AsyncTask<Object, Integer, Object> {

	final Zg4 activity;

	AdOrderReSubmitTask(Zg4 a) {
		this.activity = a;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String result = null;
		String url = (String) params[0];
		String requestString = (String) params[1];
		try {
			HttpRequester httpRequester = new HttpRequester();
			// Any exception is dropped and leaves result null, which showResult reports as the
			// timeout toast.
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
			activity.progressDialog.setOnCancelListener(new AdOrderReSubmitCancelListener(this));
			activity.progressDialog.setMessage("正在加载……");
			activity.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showResult(String result) {
		try {
			// The dialog is dismissed before anything else, so it closes on every path; a
			// malformed reply throws inside the try and is only printed.
			activity.progressDialog.dismiss();
			if (result == null) {
				AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
			} else {
				Gson jsonParser = new Gson();
				MessageRespBean messageBean = jsonParser.fromJson(result, MessageRespBean.class);
				if (messageBean.getErrorcode().equals("0000")) {
					AppUtil.showToast(activity, "提交成功，请等待审核");
					activity.finish();
				} else {
					AppUtil.showToast(activity, messageBean.getErrorinfo());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
