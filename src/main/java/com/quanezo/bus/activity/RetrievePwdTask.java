/*
 * Posts a password-retrieval request off the UI thread for the Zhmm activity and reports the
 * result. onPreExecute shows a cancellable progress dialog, and doInBackground posts the JSON body
 * to the endpoint given first. showResult then runs on the UI thread with the raw reply. Errorcode
 * "0000" shows a toast that the mail was sent and closes the screen; other codes show errorinfo.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import bean.MessageRespBean;

import com.google.gson.Gson;
import net.api.http.client.HttpRequester;
import util.AppUtil;

class RetrievePwdTask extends AsyncTask<Object, Integer, Object>{

	final Zhmm activity;

	RetrievePwdTask(Zhmm a) {
		this.activity = a;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String result = null;
		String url = (String) params[0];
		String requestString = (String) params[1];
		try {
			HttpRequester httpRequester = new HttpRequester();
			// Exceptions are dropped and leave result null, which showResult turns into the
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
			activity.progressDialog.setOnCancelListener(new DialogCancelListener(this));
			activity.progressDialog.setMessage("找回密码……");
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
				if (messageBean.getErrorcode().equals("0000")) {
					AppUtil.showToast(activity, "邮件已经发送到您注册的邮箱，快去查看吧，亲");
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
