/*
 * Runs one exact line lookup off the UI thread and shows the first matching vehicle in a dialog.
 * onPreExecute shows CHQuery's shared progress bar, and doInBackground posts the endpoint name and
 * the JSON body. onPostExecute then hides the bar, decodes the reply and stores every result in
 * query.busnoResults.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.bus.BusnoRespBean;

import com.quanezo.bus.dialog.MyDialog;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class BusnoQueryTask extends AsyncTask<String, Void, String> {

	final CHQuery query;
	
	BusnoQueryTask( CHQuery query ) {
		this.query = query;
	}
	/**
	 * Any exception during the post leaves null, which handleResult reports as a network timeout
	 * toast.
	 */
	protected String request(String... params) {
		String response = null;
		try {
			HttpRequester requester = new HttpRequester();
			response = requester.post(params[0], params[1]);
		} catch (Exception e) {
		}
		return response;
	}

	protected void handleResult(String jsonData) {
		try {
			query.progressBar.setVisibility(View.GONE);
			
			if (jsonData == null) {
				AppUtil.showToast(query, "访问超时！请检查您的网络稍后重试。");
				return;
			}
				
			MessageRespBean response = new Gson().fromJson(jsonData, MessageRespBean.class);
			// The envelope's content is itself a JSON string, so it is parsed a second time into
			// the list bean.
			BusnoRespBean busnos = new Gson().fromJson(response.getContent(), BusnoRespBean.class);
			query.busnoResults = busnos.getList();
			
			if ( query.busnoResults.size()>0 ) {
				// Only the first entry is shown; the rest stay in busnoResults.
				BusnoRespBean.Busno bus = query.busnoResults.get(0);
				new MyDialog(query, bus.getLine_name() + "  " + bus.getRun_state() + "\n速度: " + bus.getSpeed()
						+ "\n时间: " + bus.getSite_time(), "确定", null).show();
			} else {
				AppUtil.showToast(query, "暂无数据");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected String doInBackground(String... params) {
		return request(params);
	}

	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected void onPreExecute() {
		try {
			query.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
