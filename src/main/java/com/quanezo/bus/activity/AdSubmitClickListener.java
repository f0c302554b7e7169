/*
 * Validates the Zg2 ad form and, when it is complete, opens Zg3 with the line, package, contact,
 * image and start time. The checks run in a fixed order, and the first failure shows its toast and
 * ends the click.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.AppUtil;

class AdSubmitClickListener implements View.OnClickListener {

	final Zg2 activity;

	AdSubmitClickListener(Zg2 a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.linkInput.getText().toString().equals("")) {
			AppUtil.showToast(activity, "请填写联系方式");
			return;
		}

		// A field that still shows its placeholder label counts as unset.
		if (activity.dayText.getText().toString().equals("起始日期")) {
			AppUtil.showToast(activity, "请填写起始日期");
			return;
		}
		if (activity.timeText.getText().toString().equals("起始时间")) {
			AppUtil.showToast(activity, "请填写起始时间");
			return;
		}

		// AppUtil.imagePaths is shared static state, and only its first entry is passed on as the
		// ad image.
		if (AppUtil.imagePaths.size() <= 0) {
			AppUtil.showToast(activity, "请拍摄广告图片");
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("linename", activity.extras.getString("linename"));
		bundle.putString("lineud", activity.extras.getString("lineud"));
		bundle.putString("lineudname", activity.extras.getString("lineudname"));
		// tcCode, tcTime and tcPrice are the package fields that PacketSelectionListener filled
		// from the checked radio button.
		bundle.putString("tc", activity.tcCode);
		bundle.putString("tctime", activity.tcTime);
		bundle.putString("tcprice", activity.tcPrice);
		bundle.putString("link", activity.linkInput.getText().toString());

		bundle.putString("adpath", AppUtil.imagePaths.get(0));
		AppUtil.showToast(activity, AppUtil.imagePaths.get(0));

		// The day and the time are joined by a single space into one value.
		bundle.putString("time", activity.dayText.getText().toString() + " "
		+ activity.timeText.getText().toString());
		activity.startActivity(new Intent(activity, Zg3.class).putExtras(bundle));
	}
}
