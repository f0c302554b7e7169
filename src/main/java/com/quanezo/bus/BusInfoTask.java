/*
 * Checks bus positions once and decides whether to raise the arrival alert. doInBackground sends
 * the request name and JSON body through HttpRequester off the UI thread. onPostExecute passes the
 * raw reply to handleResult on the UI thread. handleResult replaces service.lines with the parsed
 * list, then either shows the dialog and stops the service or reposts service.runnable so polling
 * goes on.
 */
package com.quanezo.bus;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.BusInfoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

class BusInfoTask extends AsyncTask<String, String, String> {
	final NlService service;

	BusInfoTask(NlService service) {
		this.service = service;
	}

	@Override
	protected String doInBackground(String... params) {// 异步处理
		// A null result means the request failed. handleResult then reposts without alerting, so
		// polling continues.
		String r = null;
		try {
			HttpRequester httpRequester = new HttpRequester();
			r = httpRequester.request(params[0], params[1]);
		} catch (Exception e) {
			e.printStackTrace();
			r = null;
		}
		return r;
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

	protected void handleResult(String result) {
		try {
			if (result != null) {
				MessageRespBean ms = new Gson().fromJson(result,MessageRespBean.class);
				// The reply is parsed twice: the outer message first, then its content string as
				// the bus list.
				BusInfoRespBean bir=new Gson().fromJson(ms.getContent(),BusInfoRespBean.class);
				service.lines=bir.getList();
				boolean isAlert = false;
				// Element 0 of each entry is read as the bus's current stop number. An alert fires
				// only for a bus still before the reminder stop whose gap equals the reminder
				// distance.
				for (int i = 0; i < service.lines.size(); i++) {
					int s=service.toInt(service.lines.get(i)[0]);
					int lineno=service.toInt(service.reminder.getLineno());
					if(lineno>s){
						int sy=Integer.parseInt(service.reminder.getDistance().replace("站", ""));
						//计算出公交车当前站点与速运车站点之间的距离
						int b=lineno-s;
						// Example: reminder stop 12 with distance "3站" gives sy = 3, and a bus at
						// stop 9 gives b = 3. That shows the dialog, stops the service and breaks,
						// so nothing is reposted.
						if(b==sy){
							service.showDialog();
							isAlert=true;
							service.stopSelf();
							break;
						}
					}
				}
				if(isAlert==false){
					service.handler.post(service.runnable);
				}
			} else {
				service.handler.post(service.runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
