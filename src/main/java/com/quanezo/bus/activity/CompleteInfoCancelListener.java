/*
 * When the CompleteInfoTask progress dialog is cancelled, cancels the owning GRZX's submitTask,
 * interrupting it if it is running.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class CompleteInfoCancelListener  implements DialogInterface.OnCancelListener {
    final CompleteInfoTask owner;

    CompleteInfoCancelListener(CompleteInfoTask task) {
        this.owner = task;
    }

    public void onCancel(DialogInterface dialog) {
        owner.owner.submitTask.cancel(true);
    }
}
