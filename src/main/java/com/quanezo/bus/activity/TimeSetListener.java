/*
 * Writes the picked hour and minute into Gjnl's calendar (fields 11 and 12 are HOUR_OF_DAY and
 * MINUTE) and shows the result in timeText using timeFormat; the date fields stay unchanged.
 */
package com.quanezo.bus.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 增加本则线路时间
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
   final Gjnl owner;

   TimeSetListener(Gjnl gjnl) {
      this.owner = gjnl;
   }

   public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
      owner.calendar.set(11, hourOfDay);
      owner.calendar.set(12, minute);
      String time = owner.timeFormat.format(owner.calendar.getTime());
      owner.timeText.setText(time);
   }
}
