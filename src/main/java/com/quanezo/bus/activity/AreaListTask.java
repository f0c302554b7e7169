/*
 * Loads the area list for AreaList in the background and shows it in list.listView. onPreExecute
 * shows a progress indicator through AppUtil, and doInBackground sends the request. handleResult
 * then dismisses the indicator, parses a two-level JSON reply and attaches a new AreaListAdapter
 * over the parsed areas.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.bus.AreaInfoRespBean;

import com.quanezo.bus.adapter.AreaListAdapter;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class AreaListTask extends AsyncTask<String, Void, String> {
	final AreaList list;

	AreaListTask(AreaList _areaList) {
		list = _areaList;
	}

	/**
	 * execute must be given at least two strings, which go straight to sendData; any exception is
	 * caught and leaves the result null, which handleResult reports as a timeout.
	 */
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
			AppUtil.dismissProgress();
			if (returnMsg == null) {
				AppUtil.showToast(list, "访问超时！请检查您的网络稍后重试。");
				return;
			}
			
            MessageRespBean rm = (MessageRespBean) new Gson().fromJson(returnMsg, MessageRespBean.class);
			AreaInfoRespBean pd = (AreaInfoRespBean) new Gson().fromJson(rm.getContent(), AreaInfoRespBean.class);
			// A lctisshow of "0" shows the progress bar and any other value hides it; a null value
			// leaves its visibility unchanged.
			if(pd.getLctisshow()!=null){
				if(pd.getLctisshow().equals("0"))
					list.progressBar.setVisibility(View.VISIBLE);
				else
					list.progressBar.setVisibility(View.GONE);
			}
			list.areas = pd.getList();
			list.areaAdapter = new AreaListAdapter(list, list.areas);
			list.listView.setAdapter(list.areaAdapter);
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
		try {
			AppUtil.showProgress(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
