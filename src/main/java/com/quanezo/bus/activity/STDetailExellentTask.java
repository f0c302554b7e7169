/*
 * Sends a like request in the background and shows the progress bar while it runs. On a "0000"
 * reply it raises the shown like count and the article's exellent field by one. It also records
 * the like in the local database, so the listener refuses a repeat on the same date.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

class STDetailExellentTask extends AsyncTask {

	private final STDetail stDetail;

	STDetailExellentTask(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return request((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		showExellentResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		try {
			stDetail.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Any exception is swallowed and returns null; showExellentResult then only hides the progress
	 * bar and changes nothing else.
	 */
	protected String request(String... params) {
		String message = null;

		try {
			message = new HttpRequester().call(params[0], params[1]);
		} catch (Exception ex) {
		}

		return message;
	}

	protected void showExellentResult(String result) {
		try {
			stDetail.progressBar.setVisibility(View.GONE);
			if (result != null) {
				final MessageRespBean messageRespBean = new Gson().fromJson(
						result, MessageRespBean.class);
				if (messageRespBean.getErrorcode().equals("0000")) {
					stDetail.excellentView.setText((stDetail.article
							.getExellent() + 1) + "");
					stDetail.article.setExellent(stDetail.article
							.getExellent() + 1);
					stDetail.db.insertDz(stDetail.article.getId() + "");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
