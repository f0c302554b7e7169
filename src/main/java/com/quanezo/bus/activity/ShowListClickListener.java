/*
 * Fills Gjnl's nlplList with a new WeekdayAdapter over owner.weekdays and shows the list;
 * LineSelectListener hides it again after a pick.
 */
package com.quanezo.bus.activity;

import android.view.View;

/**
 * 显示下拉列表
 */
class ShowListClickListener implements View.OnClickListener {
   final Gjnl owner;

   ShowListClickListener(Gjnl gjnl) {
      this.owner = gjnl;
   }

   public void onClick(View v) {
      WeekdayAdapter weekdayAdapter = new WeekdayAdapter(owner, owner, owner.weekdays);
      owner.nlplList.setAdapter(weekdayAdapter);
      owner.nlplList.setVisibility(View.VISIBLE);
   }
}
