/*
 * Loads the order list for Zglist off the UI thread and shows it in orderListView. onPreExecute
 * puts up a cancellable progress dialog, and doInBackground posts the request body to the endpoint
 * named by the first parameter. showResult parses the reply into activity.orders and binds an
 * AdOrderAdapter over that list. OrderItemClickListener later reads the same list by position.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.AdOrderInfoRespBean;

import com.quanezo.bus.adapter.AdOrderAdapter;
import com.google.gson.Gson;
import net.api.http.client.HttpRequester;
import util.AppUtil;

class OrderListLoadTask extends AsyncTask<Object, Integer, Object> {

	final Zglist activity;

	OrderListLoadTask(Zglist a) {
		this.activity = a;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String result = null;
		String url = (String) params[0];
		String requestString = (String) params[1];
		try {
			HttpRequester httpRequester = new HttpRequester();
			// A failed post leaves result null, which is shown as the timeout toast.
			result = httpRequester.post(url, requestString);
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		String resultItem = (String) result;
		showResult(resultItem);
	}

	@Override
	protected void onPreExecute() {
		try {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setOnCancelListener(new OrderListLoadCancelListener(this));
			activity.progressDialog.setMessage("加载订单列表……");
			activity.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showResult(String result) {
		try {
			activity.progressDialog.dismiss();
			if (result == null) {
				AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
			} else {
				Gson jsonParser = new Gson();
				MessageRespBean messageBean = jsonParser.fromJson(result, MessageRespBean.class);
				// errorcode is not checked here. If the content is not an order list, the
				// exception reaches the catch before setAdapter, so the list view keeps its
				// previous adapter.
				jsonParser = new Gson();
				AdOrderInfoRespBean listBean = jsonParser.fromJson(messageBean.getContent(),
						AdOrderInfoRespBean.class);
				activity.orders = listBean.getList();


				AdOrderAdapter adapter = new AdOrderAdapter(activity, activity.orders);
				// When there are zero orders, emptyText is also made visible, and the empty
				// adapter is still set.
				if (listBean.getList().size() <= 0) {
					activity.emptyText.setVisibility(View.VISIBLE);
				}
				activity.orderListView.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
