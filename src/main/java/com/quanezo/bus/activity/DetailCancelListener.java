/*
 * When a DetailTask's progress dialog is cancelled, cancels the task stored in ZdListDetail's task
 * field, interrupting its request.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class DetailCancelListener implements DialogInterface.OnCancelListener {
    final DetailTask task;

    DetailCancelListener(DetailTask task) {
        this.task = task;
    }

    public void onCancel(DialogInterface dialog) {
        this.task.detail.task.cancel(true);
    }
}
