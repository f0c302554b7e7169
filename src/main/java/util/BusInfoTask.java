/*
 * Fetches bus data for a DTZS4 screen off the main thread and hands the decoded list back to it.
 * doInBackground passes its two strings to HttpRequester.fetch, and onPostExecute forwards the
 * reply text to onResponse. onResponse keeps the activity's timeoutTask cycle going and then
 * decodes the reply into activity.allStops before drawing the stops.
 */
package util;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.BusInfoRespBean;

import com.google.gson.Gson;
import net.api.http.client.HttpRequester;

class BusInfoTask extends AsyncTask<String, Void, String> {
	final DTZS4 activity;
	
	BusInfoTask(DTZS4 activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {

	}

	protected String sendRequest(final String... urls) {
		try {
			final HttpRequester httpRequester = new HttpRequester();
			// The first string is a request name and the second a JSON body, as BusRefreshRunnable
			// builds them; fewer than two strings throw and end as null like any other failure.
			return httpRequester.fetch(urls[0], urls[1]);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Runs on the main thread, so it may touch the activity directly; every reply, failed or not,
	 * posts timeoutTask again.
	 */
	protected void onResponse(final String bytes) {
		// Removing before posting leaves one pending copy from this path, and skipping the post
		// while finishing ends the cycle.
		activity.handler.removeCallbacks(activity.timeoutTask);
		if (!activity.isFinishing()) activity.handler.post(activity.timeoutTask);
		if (bytes != null) {
			try {
				// The reply is decoded twice: an envelope first, then its content string as a
				// BusInfoRespBean.
				MessageRespBean respBean = new Gson().fromJson(bytes,
						MessageRespBean.class);
				BusInfoRespBean busInfoRespBean = new Gson().fromJson(
						respBean.getContent(), BusInfoRespBean.class);

				activity.allStops = busInfoRespBean.getList();

				activity.drawStops(activity.allStops);
			} catch (Exception e) {
				// A malformed reply or missing content is only printed, and nothing is drawn.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String doInBackground(final String... params) {
		return sendRequest(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final String result) {
		onResponse(result);
	}
}
