/*
 * Holds one weekday row, its display name and checked flag, which the adapter and the save
 * listener both read.
 */
package com.quanezo.bus.activity;

public class WeekdayItem {
	final Gjnl activity;

	String name;
	boolean checked;

	WeekdayItem(final Gjnl activity, final String name,
			final boolean checked) {
		this.activity = activity;
		this.name = name;
		this.checked = checked;
	}
}
