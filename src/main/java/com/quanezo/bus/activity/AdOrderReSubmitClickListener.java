package com.quanezo.bus.activity;

import android.view.View;

import bean.account.AdOrderReReqBean;
import util.AppUtil;

class AdOrderReSubmitClickListener implements View.OnClickListener {

	final Zg4 activity;

	AdOrderReSubmitClickListener(Zg4 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		AdOrderReReqBean orderBean = new AdOrderReReqBean();
		// begindate is the date text, one space, then the time text.
		orderBean.setBegindate(activity.dayText.getText().toString() + " "
				+ activity.timeText.getText().toString());
		orderBean.setOrderid(activity.adOrder.getOrderid());
		// Only in state "8" is the ad photo (pref "adimg") sent as the image. Otherwise img stays
		// unset.
		if (activity.state.equals("8")) {
			orderBean.setImg(activity.prefs.getString("adimg", ""));
		}
		activity.resubmitTask = new AdOrderReSubmitTask(activity);
		activity.resubmitTask.execute("AdOrderRe", AppUtil.toJson(orderBean));
	}

}
