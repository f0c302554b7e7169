/*
 * Toggles the shown direction of the loaded line between nearStation and startStation. It then
 * rebuilds mainList from the chosen direction's stations and lineud. Nothing happens until a
 * non-empty station list is loaded.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanezo.bus.adapter.CityCodeListAdapter;

class LineSwapClickListener implements OnClickListener {
	final Gjnl activity;

	LineSwapClickListener(final Gjnl activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		if (activity.stationLists != null && activity.stationLists.size() > 0) {
			// Reference comparison: nearStation switches to startStation, and anything else
			// switches back.
			if (activity.endStation == activity.nearStation)
				activity.endStation = activity.startStation;
			else
				activity.endStation = activity.nearStation;
			activity.stationLists = activity.endStation.getStations();
			activity.lineUd = activity.endStation.getLineud();
			activity.mainList.setVisibility(View.VISIBLE);
			activity.lineService = new CityCodeListAdapter(activity,
					activity.stationLists);
			activity.mainList.setAdapter(activity.lineService);
		}
	}
}
