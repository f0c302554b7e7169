/*
 * Dismiss handler for the dialog LineInfoTask2 shows after an exception; it dismisses the stored
 * dialog and finishes the HCLIST screen.
 */
package com.quanezo.bus.activity;

import android.app.Dialog;
import android.content.DialogInterface;

class ErrorDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final LineInfoTask2 task;
    private final Dialog dialog;

    public void onDismiss(DialogInterface dialoginterface)
    {
        dialog.dismiss();
        task.activity.finish();
    }

    ErrorDismissListener(LineInfoTask2 lineinfotask2, Dialog dialog1)
    {
        task = lineinfotask2;
        dialog = dialog1;
    }
}
