/*
 * Fetches the ad packages for Zg2 off the UI thread and turns each package into a radio button in
 * activity.radioGroup. The reply's content is parsed into a PacketRespBean and
 * PacketSelectionListener is attached. One button per package is then added, and the first is
 * checked so that a package is selected from the start. The cancellable progress dialog and the
 * rule that null means timeout work as in the other tasks.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.RadioButton;

import bean.MessageRespBean;
import bean.account.PacketRespBean;

import com.quanezo.bus.R;
import com.google.gson.Gson;

import java.util.List;
import net.api.http.client.HttpRequester;
import util.AppUtil;

class PacketLoadTask extends AsyncTask<Object, Integer, Object> {

	final Zg2 activity;

	PacketLoadTask(Zg2 a) {
		this.activity = a;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String result = null;
		String url = (String) params[0];
		String requestString = (String) params[1];
		try {
			HttpRequester httpRequester = new HttpRequester();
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
			activity.progressDialog.setOnCancelListener(new PacketLoadCancelListener(this));
			activity.progressDialog.setMessage("正在加载……");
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
				if (messageBean.getErrorcode().equals("0000")) {
					jsonParser = new Gson();
					PacketRespBean packetBean = jsonParser.fromJson(messageBean.getContent(),
							PacketRespBean.class);
					List<PacketRespBean.Packet> packetList = packetBean.getPackets();
					// The listener is attached before the loop. Attaching it afterwards would miss
					// the first check and leave tcCode, tcTime and tcPrice unset.
					activity.radioGroup.setOnCheckedChangeListener(new PacketSelectionListener(this));


					for (int i = 0; i < packetList.size(); i++) {
						RadioButton button = new RadioButton(activity);
						button.setPadding(10, 0, 0, 0);

						// PacketSelectionListener splits this text on commas, so it relies on the
						// field order used here.
						button.setText(packetList.get(i).getId() + ","
								+ packetList.get(i).getMinute() + "分钟,"
								+ packetList.get(i).getPrice() + "元");

						button.setTextColor(activity.getResources().getColor(R.color.black1));
						// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Adding the
						// button lets the RadioGroup give it an id, which check() then needs.
						activity.radioGroup.addView(button, -1, -2);
						// The first packet is checked by default, and the listener records it.
						if (i == 0) {
							activity.radioGroup.check(button.getId());
						}
					}
				} else {
					AppUtil.showToast(activity, messageBean.getErrorinfo());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
