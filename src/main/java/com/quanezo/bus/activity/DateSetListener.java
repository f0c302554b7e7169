/*
 * Writes the date picked in a DatePickerDialog into Zg2's shared calendar and shows it in dayText.
 */
package com.quanezo.bus.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener{
	final Zg2 activity;
	
	DateSetListener(Zg2 activity) {
		this.activity = activity;
	}
	
	public void onDateSet(DatePicker picker, int year, int month,
			int dayOfMonth) {
		Calendar calendar = activity.calendar;
		// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month is
		// zero-based like Calendar's, so it goes in unchanged.
		calendar.set(1, year);
		calendar = activity.calendar;
		calendar.set(2, month);
		calendar = activity.calendar;
		calendar.set(5, dayOfMonth);
		String str = this.activity.df.format(activity.calendar.getTime()).substring(0,10);
		activity.dayText.setText(str);
	}
}
