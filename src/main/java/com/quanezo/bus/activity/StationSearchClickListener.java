/*
 * Reopens the current line's station list once a line has been entered and its stations are
 * loaded. The direction switch shows only when startStation exists. Otherwise the user is asked to
 * choose a line first.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanezo.bus.adapter.CityCodeListAdapter;

import util.AppUtil;

class StationSearchClickListener implements OnClickListener {
	final Gjnl activity;

	StationSearchClickListener(final Gjnl activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		if (activity.lineText.getText().toString().equals("请输入线路")
				|| activity.lineText.getText().toString().equals("")) {
			AppUtil.showToast(activity,
					"请先选择线路");
		} else {
			if (activity.stationLists != null && activity.stationLists.size() > 0) {
				activity.mainList.setVisibility(View.VISIBLE);
				activity.lineService = new CityCodeListAdapter(activity,
						activity.stationLists);
				activity.mainList.setAdapter(activity.lineService);
				// startStation is set only when the line query returned a second direction.
				if (activity.startStation != null)
					activity.switchImage.setVisibility(View.VISIBLE);
			} else
				AppUtil.showToast(activity,
						"请先选择线路");
		}
	}
}
