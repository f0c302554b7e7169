/*
 * Posts a line query and, on errorcode "0000", loads both directions of the line into the Gjnl
 * activity: line0 becomes nearStation and the direction shown first, and line1 becomes
 * startStation. The stations then appear in mainList through a CityCodeListAdapter, and the switch
 * image shows only when startStation exists. A null response shows a timeout toast and clears
 * repeatFlag, which SaveReminderClickListener checks before saving.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.bus.LineInfoRespBean;

import com.quanezo.bus.adapter.CityCodeListAdapter;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class LineInfoTask extends AsyncTask<String, Void, String> {
	final Gjnl activity;

	LineInfoTask(final Gjnl activity) {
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
			if (result == null) {
				AppUtil.showToast(activity,
						"访问超时！请检查您的网络稍后重试。");
				activity.repeatFlag = false;
			} else {
				final Gson gson = new Gson();
				final MessageRespBean m = gson.fromJson(result,
						MessageRespBean.class);
				if (m.getErrorcode().equals("0000")) {
					final LineInfoRespBean lineInfo = gson.fromJson(
							m.getContent(), LineInfoRespBean.class);
					activity.nearStation = lineInfo.getLine0();
					activity.startStation = lineInfo.getLine1();
					// endStation tracks the direction currently shown. LineSwapClickListener
					// compares it with nearStation by reference to toggle, so it must start as
					// that same object.
					activity.endStation = activity.nearStation;
					activity.lineUd = activity.endStation.getLineud();
					activity.stationLists = activity.endStation.getStations();
					activity.mainList.setVisibility(View.VISIBLE);
					if (activity.startStation != null)
						activity.switchImage.setVisibility(View.VISIBLE);
					activity.lineService = new CityCodeListAdapter(activity,
							activity.stationLists);
					activity.mainList.setAdapter(activity.lineService);
					activity.zdText.setText("请选择该路车站点");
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
