/*
 * Sends a crash report for CrashHandler off the main thread: sendRequest hands the request name
 * and body to HttpRequester.send. Any exception becomes null, and onResponse ignores the reply
 * either way.
 */
package util;

import android.os.AsyncTask;

import net.api.http.client.HttpRequester;

class ExceptionReportTask extends AsyncTask {
	final CrashHandler crashHandler;

	ExceptionReportTask(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	protected void onPreExecute() {

	}

	protected String sendRequest(final String... urls) {
		try {
			final HttpRequester httpRequester = new HttpRequester();
			return httpRequester.send(urls[0], urls[1]);
		} catch (final Exception e) {
			return null;
		}
	}

	protected void onResponse(final String bytes) {
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// The cast works because CrashHandler passes a String[] as the whole varargs array.
		return sendRequest((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Object result) {
		onResponse((String) result);
	}
}
