/*
 * Cancel listener on the registration progress dialog. When the dialog is cancelled, the owner's
 * current RegisterTask is cancelled with interruption allowed.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class RegisterCancelListener implements android.content.DialogInterface.OnCancelListener {
    final RegisterTask parent;

    RegisterCancelListener(RegisterTask task) {
        parent = task;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        parent.owner.registerTask.cancel(true);
    }
}
