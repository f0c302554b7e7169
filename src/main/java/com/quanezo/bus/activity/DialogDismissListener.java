/*
 * Handler for the update prompt's cancel button. It only dismisses the dialog, leaving the
 * installed version in use.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final VersionCheckTask owner;

    DialogDismissListener(VersionCheckTask owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
