/*
 * Runs the POST on a background thread, taking the action name and JSON body as its two arguments,
 * and handles the envelope on the UI thread. Only errorcode "0000" replaces the stored stations
 * and navigates. Any other code shows the server's errorinfo, and a null response from a failed
 * request shows a timeout toast.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.NearStationRespBean;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.api.http.client.HttpRequester;

import util.AppUtil;
import util.DTZD;

/**
 * Posts a nearby-station request, stores the stations in AppUtil.nearStations, then opens DTZD.
 */
class NearStationTask extends AsyncTask<String, Void, String> {
	final HC activity;

	NearStationTask(final HC activity) {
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
			if (result == null)
				AppUtil.showToast(activity,
						"访问超时！请检查您的网络稍后重试。");
			else {
				final Gson gson = new Gson();
				final MessageRespBean m = gson.fromJson(result,
						MessageRespBean.class);
				if (m.getErrorcode().equals("0000")) {
					final NearStationRespBean stations = gson.fromJson(
							m.getContent(), NearStationRespBean.class);
					// The new empty list is replaced at once by the parsed stations, so
					// AppUtil.nearStations ends up holding whatever getStations returns.
					AppUtil.nearStations = new ArrayList<>();
					AppUtil.nearStations = stations.getStations();
					activity.startActivity(new Intent(activity,
							DTZD.class));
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
	}
}
