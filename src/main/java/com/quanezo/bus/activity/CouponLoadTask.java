/*
 * Loads coupons for CouponList off the UI thread and binds them to its list view through a new
 * CouponAdapter. Because the class uses the raw AsyncTask type, doInBackground and onPostExecute
 * reach the typed request and handleResult methods through casts.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.CouponRespBean;

import com.quanezo.bus.adapter.CouponAdapter;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class CouponLoadTask extends AsyncTask {
	
	final CouponList couponList;
	
	CouponLoadTask( CouponList couponList ) {
		this.couponList = couponList;
	}
	
	protected String request(String... params) {
		String response = null;
		try {
			HttpRequester requester = new HttpRequester();
			// Any failure yields null, which handleResult turns into a timeout toast.
			response = requester.get(params[0], params[1]);
		} catch (Exception e) {
		}
		return response;
	}

	protected void handleResult(String jsonData) {
		try {
	
			couponList.progressBar.setVisibility(View.GONE);
			
			if (jsonData == null) {
				AppUtil.showToast(couponList, "访问超时！请检查您的网络稍后重试。");
				return;
			}
				
			MessageRespBean response = new Gson().fromJson(jsonData, MessageRespBean.class);
			CouponRespBean coupons = new Gson().fromJson(response.getContent(), CouponRespBean.class);
			couponList.coupons = coupons.getList();
			
			// An empty list leaves the view without an adapter and shows no message.
			if ( couponList.coupons.size() > 0 ) {
				couponList.couponAdapter = new CouponAdapter(couponList, couponList.coupons);
				couponList.couponListView.setAdapter(couponList.couponAdapter);
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	protected Object doInBackground(Object... params) {
		// The cast succeeds only when execute was handed an actual String[]; a plain Object[]
		// holding strings would throw ClassCastException here.
		return request((String[])params);
	}

	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onPostExecute(Object result) {
		
		handleResult((String)result);
	}

	@Override
	protected void onPreExecute() {
		
		try {
			couponList.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
