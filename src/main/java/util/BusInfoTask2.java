/*
 * Same fetch-and-decode flow as BusInfoTask, but for a DTZS5 screen, with the list stored in
 * routeRecords and passed to showBuses. The class uses the raw AsyncTask type, so its parameters
 * and its result are cast by hand.
 */
package util;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.BusInfoRespBean;

import com.google.gson.Gson;
import net.api.http.client.HttpRequester;

class BusInfoTask2 extends AsyncTask {
	final DTZS5 activity;

	BusInfoTask2(DTZS5 activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {

	}

	/**
	 * A null result, from any exception here, skips decoding in onResponse but still reposts
	 * timeoutTask.
	 */
	protected String sendRequest(final String... urls) {
		try {
			final HttpRequester httpRequester = new HttpRequester();
			return httpRequester.fetch(urls[0], urls[1]);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Runs on the main thread; every reply, failed or not, schedules the next tick.
	 */
	protected void onResponse(final String bytes) {
		activity.handler.removeCallbacks(activity.timeoutTask);
		if (!activity.isFinishing()) activity.handler.post(activity.timeoutTask);
		if (bytes != null) {
			try {
				MessageRespBean respBean = new Gson().fromJson(bytes,
						MessageRespBean.class);
				BusInfoRespBean busInfoRespBean = new Gson().fromJson(
						respBean.getContent(), BusInfoRespBean.class);

				activity.routeRecords = busInfoRespBean.getList();
				activity.showBuses(activity.routeRecords);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// The cast works because SecondBusRefreshRunnable passes a String[] as the whole varargs
		// array.
		return sendRequest((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Object result) {
		// sendRequest only ever returns a String or null, so this cast cannot fail.
		onResponse((String) result);
	}
}
