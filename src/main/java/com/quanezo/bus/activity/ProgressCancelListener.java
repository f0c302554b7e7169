/*
 * When LineStopsTask's progress dialog is cancelled, cancels the task stored in ZdList's task
 * field, interrupting its request.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final LineStopsTask task;

    ProgressCancelListener(LineStopsTask task) {
        this.task = task;
    }

    public void onCancel(DialogInterface dialog) {
        this.task.list.task.cancel(true);
    }
}
