/*
 * Picking a station stores its number and index on Gjnl and shows it in zdText, with the list's
 * last station as the direction. It then hides the lists and resets the stop count to its
 * placeholder, which SaveReminderClickListener rejects until a new count is chosen.
 */
package com.quanezo.bus.activity;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StationItemClickListener implements OnItemClickListener {
	final Gjnl activity;

	StationItemClickListener(final Gjnl activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Each station entry is a String array. [0] (the stop's number) becomes lineNo, [1] is the
		// station's display name.
		activity.lineNo = activity.stationLists.get(position)[0];
		activity.zdText.setText(Html.fromHtml(activity.stationLists.get(position)[1]
				+ " (开往<font color=#2AB84A>"
				+ activity.stationLists.get(activity.stationLists.size() - 1)[1]
				+ "</font>)"));
		activity.mainList.setVisibility(View.GONE);
		activity.switchImage.setVisibility(View.GONE);
		activity.distanceText.setText("提前几站提醒");
		// selectedIndex decides which stop-count options StopCountClickListener offers.
		activity.selectedIndex = position;
		activity.distanceList.setVisibility(View.GONE);
	}
}
