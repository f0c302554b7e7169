/*
 * Builds an ad order request from the Zg3 screen and the extras it was started with. It then
 * starts an AdOrderSubmitTask that posts the request to the "AdOrder" endpoint.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import bean.account.AdOrderReqBean;
import util.AppUtil;

class AdOrderSubmitClickListener implements View.OnClickListener {

	final Zg3 activity;
	private final Bundle extras;

	AdOrderSubmitClickListener(Zg3 a, Bundle bundle) {
		this.activity = a;
		this.extras = bundle;
	}

	@Override
	public void onClick(View v) {
		AdOrderReqBean orderBean = new AdOrderReqBean();
		orderBean.setBegindate(activity.timeText.getText().toString());
		orderBean.setLineud(extras.getString("lineud"));
		orderBean.setPacketid(extras.getString("tc"));
		orderBean.setLineno(AppUtil.selectedLineNo);
		// The city number comes from the user_info preferences and falls back to "0371" when none
		// is stored.
		orderBean.setCityid(activity.getSharedPreferences("user_info",
				Context.MODE_PRIVATE).getString("cityno", "0371"));

		orderBean.setLink(activity.linkText.getText().toString());
		orderBean.setImg(AppUtil.encodeImage(activity.adPath));
		// The task is stored before execute so that AdOrderSubmitCancelListener can cancel it from
		// the progress dialog.
		activity.submitTask = new AdOrderSubmitTask(activity);
		activity.submitTask.execute("AdOrder", AppUtil.toJson(orderBean));
	}
}
