/*
 * Runs a fuzzy line-number search for CHQuery and shows the matching names. The reply's nested
 * JSON yields busnoNames, which fills linesList through a QueryListAdapter, and
 * BusnoItemClickListener later reads the same list by tapped position. An empty result hides the
 * list and shows the alert text instead.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.bus.FuzzyBusnoRespBean;

import com.quanezo.bus.adapter.QueryListAdapter;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class FuzzyBusnoQueryTask extends AsyncTask<String, Void, String> {

	final CHQuery query;
	
	FuzzyBusnoQueryTask(CHQuery query) {
		this.query = query;
	}
	/**
	 * A thrown exception leaves null, which is reported as a timeout.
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
			// The content field holds another JSON document, hence the second parse.
			FuzzyBusnoRespBean busnos = new Gson().fromJson(response.getContent(), FuzzyBusnoRespBean.class);
			// busnoNames is replaced before the size check, so an empty result also empties the
			// names used by item clicks.
			query.busnoNames = busnos.getBusnos();
			
			if ( query.busnoNames.size()>0 ) {
				query.busnoAdapter = new QueryListAdapter(query, query.busnoNames);
				query.linesList.setAdapter(query.busnoAdapter);
				
				query.alertText.setVisibility(View.GONE);
				query.linesList.setVisibility(View.VISIBLE);
			}else{
				query.alertText.setText("暂无数据");
				query.alertText.setVisibility(View.VISIBLE);
				query.linesList.setVisibility(View.GONE);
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
