/*
 * Dismiss handler for the error dialog that LineInfoTask2 shows on an error reply; it dismisses
 * the stored dialog and finishes the HCLIST screen.
 */
package com.quanezo.bus.activity;

import android.app.Dialog;
import android.content.DialogInterface;

class DismissFinishListener
    implements android.content.DialogInterface.OnDismissListener
{

    final LineInfoTask2 task;
    private final Dialog dialog;

    public void onDismiss(DialogInterface dialoginterface)
    {
        dialog.dismiss();
        task.activity.finish();
    }

    DismissFinishListener(LineInfoTask2 lineinfotask2, Dialog dialog1)
    {
        task = lineinfotask2;
        dialog = dialog1;
    }
}
