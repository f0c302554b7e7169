/*
 * Starts Gjnl for result with request code 0. When contentLayout is visible (getVisibility() 0 is
 * View.VISIBLE) it passes owner.lineInfo as JSON under "value"; otherwise it passes no extras.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.AppUtil;

class GjnlAddOrEditClickListener implements View.OnClickListener {
   final GJNLLIST1 owner;

   GjnlAddOrEditClickListener(GJNLLIST1 gjnllist) {
      this.owner = gjnllist;
   }

   public void onClick(View v) {
      if (owner.contentLayout.getVisibility() == 0) {
         Bundle bundle = new Bundle();
         bundle.putString("value", AppUtil.toJson(owner.lineInfo));
         owner.startActivityForResult((new Intent(owner, Gjnl.class)).putExtras(bundle), 0);
      } else {
         owner.startActivityForResult(new Intent(owner, Gjnl.class), 0);
      }
   }
}
