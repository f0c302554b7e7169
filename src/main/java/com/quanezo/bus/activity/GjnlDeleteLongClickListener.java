/*
 * A long press shows a dialog that cannot be dismissed by back or outside taps, with
 * DeleteConfirmListener and DeleteCancelListener as its buttons; returning false reports the long
 * press as not consumed.
 */
package com.quanezo.bus.activity;

import android.app.AlertDialog;
import android.view.View;

class GjnlDeleteLongClickListener implements View.OnLongClickListener {
   final GJNLLIST1 owner;

   GjnlDeleteLongClickListener(GJNLLIST1 gjnllist) {
      this.owner = gjnllist;
   }

   public boolean onLongClick(View v) {
      (new AlertDialog.Builder(owner)).setTitle("手机公交提醒您").setCancelable(false).setMessage("要删除本条记录吗？").setPositiveButton("删除", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteCancelListener(this)).show();
      return false;
   }
}
