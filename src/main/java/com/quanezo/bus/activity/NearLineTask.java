/*
 * Posts a nearby-lines request behind a cancellable ProgressDialog that onPreExecute creates on
 * the activity; the dialog is dismissed when the result arrives. On errorcode "0000" the lines go
 * into the static HC.cachedLines. If at least one line exists, XllistDialog starts for a result
 * with request code 0; an empty list gives a toast instead. Cancelling the dialog cancels
 * activity.nearLineTask, so the caller must store this task in that field for the cancel to reach
 * it.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.NearLineRespBean;

import com.quanezo.bus.dialog.XllistDialog;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class NearLineTask extends AsyncTask<String, Void, String> {
	final HC activity;

	NearLineTask(final HC activity) {
		this.activity = activity;
	}

	protected String request(final String... arg0) {
		HttpRequester httpRequester = null;
		String result = null;
		try {
			httpRequester = new HttpRequester();
			result = httpRequester.post(arg0[0], arg0[1]);
		} catch (final Exception e) {
		}
		return result;
	}

	protected void handleResult(final String result) {
		try {
			// Dismissed first so the dialog closes on every result that reaches here, including
			// null results and parse failures.
			activity.loadingDialog.dismiss();
			if (result == null)
				AppUtil.showToast(activity,
						"访问超时！请检查您的网络稍后重试。");
			else {
				final Gson gson = new Gson();
				final MessageRespBean m = gson.fromJson(result,
						MessageRespBean.class);
				if (m.getErrorcode().equals("0000")) {
					final NearLineRespBean lines = gson.fromJson(m.getContent(),
							NearLineRespBean.class);
					HC.cachedLines = lines.getLines();
					if (HC.cachedLines.size() > 0)
						activity.startActivityForResult(new Intent(activity,
								XllistDialog.class), 0);
					else
						AppUtil.showToast(activity,
								"暂无附近路线");
				} else
					AppUtil.showToast(activity, m.getErrorinfo());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(final String... params) {
		return request(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			activity.loadingDialog = new ProgressDialog(activity);
			activity.loadingDialog
					.setOnCancelListener(new NearLineCancelListener(this));
			activity.loadingDialog
					.setMessage("正在加载……");
			activity.loadingDialog.show();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
