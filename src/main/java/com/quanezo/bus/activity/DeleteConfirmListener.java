/*
 * Positive-button handler of the delete dialog. It calls dbHelper.removeNearbyByCity for the
 * stored cityno, or "0371" if none is stored, clears "weekday" and reloads GJNLLIST1.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
   final GjnlDeleteLongClickListener owner;

   DeleteConfirmListener(GjnlDeleteLongClickListener listener) {
      this.owner = listener;
   }

   public void onClick(DialogInterface dialog, int which) {
      owner.owner.dbHelper.removeNearbyByCity(owner.owner.prefs.getString("cityno", "0371"));
      owner.owner.prefs.edit().putString("weekday", "").commit();
      owner.owner.loadLine();
   }
}
