/*
 * Fetches the lines that pass a station for ZDLine and binds them to line.listView through a new
 * PassLineAdapter. The activity is passed to the adapter twice, once as the owning ZDLine and once
 * as the Context used to inflate rows. A null reply only gives a timeout toast.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.PassLineRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class PassLineTask extends AsyncTask<String, Void, String> {
	final ZDLine line;

	PassLineTask(ZDLine _line) {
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
			PassLineRespBean pd = (PassLineRespBean) new Gson().fromJson(rm.getContent(), PassLineRespBean.class);
			// passLines is stored first because ZDLineItemClickListener reads it by row position
			// when a row is tapped.
			line.passLines = pd.getList();
			line.routeAdapter = new PassLineAdapter(line, line, line.passLines);
			line.listView.setAdapter(line.routeAdapter);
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
