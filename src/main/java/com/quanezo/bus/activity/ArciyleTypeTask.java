/*
 * Fetches the ArciyleType list with a GET while a progress indicator is shown. On errorcode "0000"
 * it flattens the list into one preference string under "bq" and starts SlideMenuActivity; any
 * other code shows the server's errorinfo. onPreExecute shows the progress, and handleResult
 * dismisses it before anything else, so the indicator closes on every completed request.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.ArciyleTypeRespBean;

import com.google.gson.Gson;
import com.landaria.menu.SlideMenuActivity;

import java.util.List;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class ArciyleTypeTask extends AsyncTask<String, Void, String> {
	final HC activity;

	ArciyleTypeTask(final HC activity) {
		this.activity = activity;
	}

	/**
	 * arg0[0] and arg0[1] go straight to HttpRequester.get. Any exception is swallowed and yields
	 * null, which handleResult reports as a timeout.
	 */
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

	protected void handleResult(final String result) {
		try {
			AppUtil.dismissProgress();
			if (result == null)
				AppUtil.showToast(activity,
						"访问超时！请检查您的网络稍后重试。");
			else {
				final Gson gson = new Gson();
				final MessageRespBean m = gson.fromJson(result,
						MessageRespBean.class);
				if (m.getErrorcode().equals("0000")) {
					final ArciyleTypeRespBean arciyleType = gson.fromJson(
							m.getContent(), ArciyleTypeRespBean.class);
					final List<ArciyleTypeRespBean.ArciyleType> arciyles = arciyleType
							.getList();
					// stored as "id_name_allowadd" entries separated by commas
					String svalue = "";
					// Example: entries with ids 1 and 2, names A and B, and allowadd values x and
					// y give "1_A_x,2_B_y". No comma follows the last entry, and an empty list
					// stores an empty string.
					for (int i = 0; i < arciyles.size(); i++) {
						svalue += arciyles.get(i).getId() + "_"
								+ arciyles.get(i).getName() + "_"
								+ arciyles.get(i).getAllowadd();
						if (!(i == arciyles.size() - 1))
							svalue += ",";
					}
					activity.prefs.edit().putString("bq", svalue)
							.commit();
					activity.startActivity(new Intent(activity,
							SlideMenuActivity.class));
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
			AppUtil.showProgress(activity);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
