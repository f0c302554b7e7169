/*
 * Writes the picked date into GRZX's calendar (fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH)
 * and puts the first ten characters of its formatted text into birthdayEdit; nothing is sent or
 * saved here.
 */
package com.quanezo.bus.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RegisterDateSetListener implements DatePickerDialog.OnDateSetListener {
    final GRZX owner;

    RegisterDateSetListener(GRZX grzx) {
        this.owner = grzx;
    }

    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        owner.calendar.set(1, year);
        owner.calendar.set(2, monthOfYear);
        owner.calendar.set(5, dayOfMonth);
        String birth = owner.dateFormat.format(owner.calendar.getTime()).substring(0, 10);
        owner.birthdayEdit.setText(birth);
    }
}
