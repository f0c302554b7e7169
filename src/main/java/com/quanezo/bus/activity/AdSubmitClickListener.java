package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.AppUtil;

/**
 * Checks the ad form on the owning activity and, only if every check passes, forwards all order
 * fields to Zg3 in one bundle.
 */
class AdSubmitClickListener implements View.OnClickListener {

	final Zg2 activity;

	AdSubmitClickListener(Zg2 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.linkInput.getText().toString().equals("")) {
			AppUtil.showMessage(activity, "请填写联系方式");
			return;
		}

		// Until a value is picked, the date and time texts still equal their placeholder labels,
		// so equality here means unset.
		if (activity.startDateText.getText().equals("起始日期")) {
			AppUtil.showMessage(activity, "请填写起始日期");
			return;
		}
		if (activity.startTimeText.getText().equals("起始时间")) {
			AppUtil.showMessage(activity, "请填写起始时间");
			return;
		}

		if (AppUtil.adImages.size() <= 0) {
			AppUtil.showMessage(activity, "请拍摄广告图片");
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("linename", activity.lineExtras.getString("linename"));
		bundle.putString("lineud", activity.lineExtras.getString("lineud"));
		bundle.putString("lineudname", activity.lineExtras.getString("lineudname"));
		bundle.putString("tc", activity.tcCode);
		bundle.putString("tctime", activity.tcTime);
		bundle.putString("tcprice", activity.tcPrice);
		bundle.putString("link", activity.linkInput.getText().toString());

		// Only the first captured image path is passed on.
		bundle.putString("adpath", AppUtil.adImages.get(0));
		AppUtil.showMessage(activity, AppUtil.adImages.get(0));

		// "time" is the date text and the time text joined by one space.
		bundle.putString("time", activity.startDateText.getText().toString() + " "
		+ activity.startTimeText.getText().toString());
		activity.startActivity(new Intent(activity, Zg3.class).putExtras(bundle));
	}
}
