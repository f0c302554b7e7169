/*
 * Writes the hour and minute picked in a time dialog into Zg4's shared calendar and shows df2's
 * formatting of it in timeText.
 */
package com.quanezo.bus.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener3 implements TimePickerDialog.OnTimeSetListener {

	final Zg4 activity;

	TimeSetListener3(Zg4 a) {
		this.activity = a;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// The date fields set by DateSetListener2 are left untouched.
		activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.calendar.set(Calendar.MINUTE, minute);
		String dateTime = activity.df2.format(activity.calendar.getTime());
		activity.timeText.setText(dateTime);
	}
}
