/*
 * Fetches the city list for UdList and shows it in cityListView. The progress bar is shown in
 * onPreExecute and hidden first in handleResult, so it goes away whether or not the request
 * succeeds. The request uses HttpRequester.send, not the sendData used by the other list tasks.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.base.CityInfoRespBean;

import com.quanezo.bus.adapter.CityAdapter;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class CityListTask extends AsyncTask<String, Void, String> {
	final UdList list;

	CityListTask(UdList _udLlist) {
		list = _udLlist;
	}

	protected String request(String... params) {
		String returnMsg = null;
		try {
			HttpRequester request = new HttpRequester();
			returnMsg = request.send(params[0], params[1]);
		} catch (Exception e) {
		}
		return returnMsg;
	}

	protected void handleResult(String returnMsg) {
		try {
			list.progressBar.setVisibility(View.GONE);
			if (returnMsg == null) {
				AppUtil.showToast(list, "访问超时！请检查您的网络稍后重试。");
				return;
			}
			
            MessageRespBean rm = (MessageRespBean) new Gson().fromJson(returnMsg, MessageRespBean.class);
			CityInfoRespBean pd = (CityInfoRespBean) new Gson().fromJson(rm.getContent(), CityInfoRespBean.class);
			list.cities = pd.getList();
			// An empty list still replaces list.cities, but no adapter is set, so the view keeps
			// its previous contents.
			if(list.cities.size()>0){
				list.cityDataHolder = new CityAdapter(list, list.cities);
				list.cityListView.setAdapter(list.cityDataHolder);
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
		try {
			list.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
