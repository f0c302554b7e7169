/*
 * Writes the picked time into Zg2's calendar and shows it in timeText, formatted by df2.
 */
package com.quanezo.bus.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
    final Zg2 activity;

    TimeSetListener2(Zg2 activity) {
        this.activity = activity;
    }

    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // This is the calendar DateSetListener fills, so the picked date and time combine in one
        // value.
        this.activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.activity.calendar.set(Calendar.MINUTE, minute);
        String str = this.activity.df2.format(this.activity.calendar.getTime());
        this.activity.timeText.setText(str);
    }
}
