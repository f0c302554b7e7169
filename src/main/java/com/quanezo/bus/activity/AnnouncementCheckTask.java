/*
 * Runs a GET in the background using the first two arguments. Back on the UI thread, it unwraps
 * the response envelope and shows the activity's ggNoticeImage when the inner count is positive,
 * hiding it otherwise. A null response, which the request returns when it throws, shows a timeout
 * toast instead.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.base.AnnouncementIfNewRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class AnnouncementCheckTask extends AsyncTask<String, Void, String> {
	final HC activity;

	AnnouncementCheckTask(final HC activity) {
		this.activity = activity;
	}

	protected String request(final String... arg0) {
		HttpRequester httpRequester = null;
		String result = null;
		try {
			httpRequester = new HttpRequester();
			result = httpRequester.get(arg0[0], arg0[1]);
		} catch (final Exception e) {
		}
		return result;
	}

	/**
	 * Parses twice: first the outer MessageRespBean, then its content string as the announcement
	 * bean. Any exception, including one from a malformed body, is caught and printed, and the
	 * image keeps its current visibility.
	 */
	protected void handleResult(final String result) {
		try {
			if (result == null)
				AppUtil.showToast(activity,
						"访问超时！请检查您的网络稍后重试。");
			else {
				final Gson gson = new Gson();
				final MessageRespBean m = gson.fromJson(result,
						MessageRespBean.class);
				final AnnouncementIfNewRespBean ifnew = gson.fromJson(
						m.getContent(), AnnouncementIfNewRespBean.class);
				if (ifnew.getCount() > 0)
					activity.ggNoticeImage.setVisibility(View.VISIBLE);
				else
					activity.ggNoticeImage.setVisibility(View.GONE);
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
	}
}
