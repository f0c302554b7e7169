/*
 * When the page-loading progress dialog is cancelled, cancels the task in activity.helper;
 * cancel(true) may interrupt its running fetch.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class TaskCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final PageLinksTask task;

    public void onCancel(DialogInterface dialoginterface)
    {
        task.activity.helper.cancel(true);
    }

    TaskCancelListener(PageLinksTask pagelinkstask)
    {
        task = pagelinkstask;
    }
}
