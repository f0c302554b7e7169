/*
 * Writes the date picked in a dialog into the Zg4 activity's shared calendar and shows it in
 * dayText.
 */
package com.quanezo.bus.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {

	final Zg4 activity;

	DateSetListener2(Zg4 a) {
		this.activity = a;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Only the first 10 characters of df's output are kept. Any hour and minute set earlier
		// stay in the calendar.
		String dateTime = activity.df.format(activity.calendar.getTime()).substring(0, 10);
		activity.dayText.setText(dateTime);
	}
}
