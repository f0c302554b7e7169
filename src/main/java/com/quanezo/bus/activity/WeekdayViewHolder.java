/*
 * Holds the label and check box of one inflated weekday row; getView attaches it as the row's tag.
 */
package com.quanezo.bus.activity;

import android.widget.CheckBox;
import android.widget.TextView;

public class WeekdayViewHolder {
	public WeekdayViewHolder(final Gjnl activity) {
		this.activity = activity;
	}

	final Gjnl activity;

	public TextView weekText;
	public CheckBox checkBox;
}
