/*
 * Fills distanceList with how many stops ahead a reminder may fire, based on the selected
 * station's index. Nothing happens before a station is chosen (index -1), and index 0, the first
 * station, is refused with a toast.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanezo.bus.adapter.CityListAdapter2;

import java.util.ArrayList;

import util.AppUtil;

class StopCountClickListener implements OnClickListener {
	final Gjnl activity;

	StopCountClickListener(final Gjnl activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		if (activity.selectedIndex != -1) {
			if (activity.selectedIndex == 0) {
				AppUtil.showToast(activity,
						"不能在始发站设置闹铃");
				return;
			} else {
				// offer at most as many stops as lie before the chosen station, up to five
				activity.stationNames = new ArrayList<String>();
				// Example: index 3 offers "1站" to "3站". Index 7 offers five entries, since any
				// index of 5 or more falls through to the last branch.
				if (activity.selectedIndex == 1) {
					activity.stationNames.add("1站");
				} else if (activity.selectedIndex == 2) {
					activity.stationNames.add("1站");
					activity.stationNames.add("2站");
				} else if (activity.selectedIndex == 3) {
					activity.stationNames.add("1站");
					activity.stationNames.add("2站");
					activity.stationNames.add("3站");
				} else if (activity.selectedIndex == 4) {
					activity.stationNames.add("1站");
					activity.stationNames.add("2站");
					activity.stationNames.add("3站");
					activity.stationNames.add("4站");
				} else {
					activity.stationNames.add("1站");
					activity.stationNames.add("2站");
					activity.stationNames.add("3站");
					activity.stationNames.add("4站");
					activity.stationNames.add("5站");
				}
				activity.distanceList.setVisibility(View.VISIBLE);
				// The list and its adapter are rebuilt on every click, replacing the previous
				// ones.
				activity.stationService = new CityListAdapter2(activity,
						activity.stationNames);
				activity.distanceList.setAdapter(activity.stationService);
			}
		}
	}
}
