/*
 * Queries nearby stations for ZD while a cancelable progress dialog is shown. On success it passes
 * the stations to DTZD through the static AppUtil.nearStations and then starts that activity.
 * Canceling the dialog goes through NearStationCancelListener to activity.nearTask; a canceled
 * AsyncTask gets no onPostExecute, so no navigation follows. A non-success code is shown as a
 * toast with the server's errorinfo.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.NearStationRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import java.util.ArrayList;

import util.AppUtil;
import util.DTZD;

class NearStationTask3 extends AsyncTask<String, Void, String> {
	final ZD activity;

	NearStationTask3(ZD _activity) {
		activity = _activity;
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
			activity.progressDialog.dismiss();
			if (returnMsg == null) {
				AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
				return;
			}
			
			MessageRespBean rm = (MessageRespBean) new Gson().fromJson(returnMsg, MessageRespBean.class);
			if(rm.getErrorcode().equals("0000")){
				NearStationRespBean nsb = (NearStationRespBean) new Gson().fromJson(rm.getContent(), NearStationRespBean.class);
				AppUtil.nearStations = new ArrayList<>();
				// The stations travel through this static field rather than the Intent, so it must
				// be set before startActivity.
				AppUtil.nearStations = nsb.getStations();
				activity.startActivity(new Intent(activity, DTZD.class));
			}else{
				AppUtil.showToast(activity, rm.getErrorinfo());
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
			// The dialog is stored on the activity so handleResult can dismiss that same instance.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog
					.setOnCancelListener(new NearStationCancelListener(this));
			activity.progressDialog.setMessage("正在加载……");
			activity.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
