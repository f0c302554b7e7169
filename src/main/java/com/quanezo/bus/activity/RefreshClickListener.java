/*
 * Sets pickerEnabled before calling GRZL.showDatePicker, so BirthDateSetListener accepts the next
 * date picked.
 */
package com.quanezo.bus.activity;

import android.view.View;

/**
 * 诞辰日
 */
class RefreshClickListener implements View.OnClickListener {
   final GRZL owner;

   RefreshClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      owner.pickerEnabled = true;
      owner.showDatePicker();
   }
}
