/*
 * Negative-button handler of the delete dialog built by GjnlDeleteLongClickListener; it only
 * dismisses the dialog and leaves the record as it was.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
   final GjnlDeleteLongClickListener owner;

   DeleteCancelListener(GjnlDeleteLongClickListener listener) {
      this.owner = listener;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
