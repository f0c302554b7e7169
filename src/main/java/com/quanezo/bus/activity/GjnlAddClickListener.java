/*
 * Starts Gjnl with no extras and request code 0 when the add control in GJNLLIST is tapped.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

/**
 * 线路添加
 */
class GjnlAddClickListener implements View.OnClickListener {
   final GJNLLIST owner;

   GjnlAddClickListener(GJNLLIST gjnllist) {
      this.owner = gjnllist;
   }

   public void onClick(View v) {
      owner.startActivityForResult(new Intent(owner, Gjnl.class), 0);
   }
}
