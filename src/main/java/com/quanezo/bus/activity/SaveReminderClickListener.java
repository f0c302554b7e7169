/*
 * Checks the reminder form on Gjnl in a fixed order and stops at the first field still showing its
 * placeholder, with a toast. It then refuses to save if repeatFlag is false. Otherwise it stores
 * the checked weekdays in preferences, builds an NLXX from the form and passes it to
 * stopSelector.replaceNearbyLine; on success the activity finishes with result code 0.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.view.View.OnClickListener;

import bean.NLXX;

import util.AppUtil;

class SaveReminderClickListener implements OnClickListener {
	final Gjnl activity;

	SaveReminderClickListener(final Gjnl activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		final String line = activity.lineText.getText().toString();
		if (line.equals("请输入线路") || line.equals("")) {
			AppUtil.showToast(activity, "请输入线路");
			return;
		}
		// matches needs the whole text to equal one of the two placeholders, so any chosen station
		// text passes.
		if (activity.zdText.getText().toString().matches("站点|请选择该路车站点")) {
			AppUtil.showToast(activity, "站点未填写");
			return;
		}
		if (activity.distanceText.getText().toString().equals("提前几站提醒")) {
			AppUtil.showToast(activity,
					"提前几站提醒未填写");
			return;
		}
		if (activity.timeText.getText().toString().equals("提醒时间")) {
			AppUtil.showToast(activity, "提醒时间未填写");
			return;
		}
		if (activity.transferText.getText().toString().equals("重复")) {
			AppUtil.showToast(activity, "重复未填写");
			return;
		}
		if (!activity.repeatFlag) {
			AppUtil.showToast(activity, "不允许修改访问超时！请检查您的网络稍后重试。");
			return;
		}
		activity.prefs.edit().putString("weekday", "").commit();
		// indices of the checked weekdays, concatenated
		String result = "";
		// Example: items at indices 0 and 2 checked give "02"; with none checked the stored value
		// is an empty string.
		for (int i = 0; i < activity.weekdays.size(); i++)
			if (activity.weekdays.get(i).checked)
				result += i;
		activity.prefs.edit().putString("weekday", result).commit();
		final NLXX nearbyStationBean = new NLXX();
		nearbyStationBean.setLine(activity.lineText.getText().toString());
		nearbyStationBean.setDistance(activity.distanceText.getText().toString());
		nearbyStationBean.setDistance1(activity.lineName);
		nearbyStationBean.setTime(activity.timeText.getText().toString());
		nearbyStationBean.setZd(activity.zdText.getText().toString());
		nearbyStationBean.setIsopen("false");
		nearbyStationBean.setLineno(activity.lineNo);
		nearbyStationBean.setLineud(activity.lineUd);
		// Falls back to city "0371" when no cityno preference is stored.
		nearbyStationBean.setCity(activity.prefs.getString("cityno", "0371"));
		if (activity.stopSelector.replaceNearbyLine(nearbyStationBean)) {
			AppUtil.showToast(activity, "编辑成功");
			activity.setResult(0);
			activity.finish();
		} else
			AppUtil.showToast(activity, "编辑失败");
	}
}
