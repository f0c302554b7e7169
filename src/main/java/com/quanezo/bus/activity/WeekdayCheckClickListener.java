/*
 * Copies a row check box's new state into the activity's weekdays entry at the row's position. It
 * then rewrites transferText with Gjnl.weekdaysText built from the adapter's items.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WeekdayCheckClickListener implements OnClickListener {
	final WeekdayAdapter adapter;

	private final WeekdayViewHolder holder;

	private final int position;

	WeekdayCheckClickListener(final WeekdayAdapter adapter,
			final WeekdayViewHolder holder, final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(final View v) {
		// Reads the state after the click has already toggled the box.
		if (holder.checkBox.isChecked())
			adapter.activity.weekdays.get(this.position).checked = true;
		else
			adapter.activity.weekdays.get(this.position).checked = false;
		adapter.activity.transferText
				.setText(Gjnl.weekdaysText(adapter.items));
	}
}
