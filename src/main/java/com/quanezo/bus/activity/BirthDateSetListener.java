/*
 * Handles a birthday picked in GRZL's date dialog. It writes year, month and day into
 * owner.calendar and formats the result. If the value differs from birthView and pickerEnabled is
 * set, it sends a ModifyInfo request, saves "birth" in preferences and updates the view.
 */
package com.quanezo.bus.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import bean.account.ModifyInfoReqBean;

import util.AppUtil;

/**
 * 生日设置
 */
class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final GRZL owner;

    BirthDateSetListener(GRZL grzl) {
        this.owner = grzl;
    }

    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; monthOfYear is zero-based,
        // matching Calendar.MONTH.
        owner.calendar.set(1, year);
        owner.calendar.set(2, monthOfYear);
        owner.calendar.set(5, dayOfMonth);
        String birth = owner.dateFormat.format(owner.calendar.getTime()).substring(0, 10);
        if (!birth.equals(owner.birthView.getText().toString()) && owner.pickerEnabled) {
            ModifyInfoReqBean request = new ModifyInfoReqBean();
            request.setBirth(birth);
            owner.updateTask = new ModifyInfoTask(owner);
            owner.updateTask.execute(new String[]{"ModifyInfo", AppUtil.toJson(request)});
            owner.prefs.edit().putString("birth", birth).commit();
            owner.birthView.setText(birth);
        }

        // pickerEnabled is reset on every call, so another change needs RefreshClickListener to
        // set it again.
        owner.pickerEnabled = false;
    }
}
