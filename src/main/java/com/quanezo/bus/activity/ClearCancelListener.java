/*
 * Negative-button handler for the clear-history dialog that HistoryItemClickListener builds. It
 * only dismisses the dialog and leaves the saved stations as they are.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class ClearCancelListener implements android.content.DialogInterface.OnClickListener {
    final HistoryItemClickListener parent;

    ClearCancelListener(HistoryItemClickListener a) {
        parent = a;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
