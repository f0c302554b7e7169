/*
 * Requests nearby stations for ZDLine without showing progress. On success it stores them in
 * line.lastLines and has the activity draw their markers. A null reply gives a timeout toast.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.NearStationRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class NearStationLineTask extends AsyncTask<String, Void, String> {
	final ZDLine line;

	NearStationLineTask(ZDLine _line) {
		line = _line;
	}

	protected String request(String... params) {
		String returnMsg = null;
		try {
			HttpRequester request = new HttpRequester();
			returnMsg = request.sendData(params[0], params[1]);
		} catch (Exception e) {
		}
		return returnMsg;
	}

	protected void handleResult(String returnMsg) {
		try {	
			if (returnMsg == null) {
				AppUtil.showToast(line, "访问超时！请检查您的网络稍后重试。");
				return;
			}
			
			MessageRespBean rm = (MessageRespBean) new Gson().fromJson(returnMsg, MessageRespBean.class);
			// Only errorcode "0000" counts as success; any other code is ignored without a toast,
			// leaving lastLines and the markers as they were.
			if(rm.getErrorcode().equals("0000")){
				NearStationRespBean nsb = (NearStationRespBean) new Gson().fromJson(rm.getContent(), NearStationRespBean.class);
				// lastLines is set before drawing because ZDLineMarkerClickListener indexes it by
				// the clicked marker's position in line.markers.
				line.lastLines = nsb.getStations();
				line.drawStationMarkers(line.lastLines);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
	}
}
