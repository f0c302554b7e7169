/*
 * Handles the update prompt's download button. It starts an ApkDownloadTask on the owning task's
 * host activity, using the package path from the version info the server sent.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

import bean.base.VersionInfoRespBean;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final VersionInfoRespBean infoRespBean;
    final VersionCheckTask owner;

    DownloadConfirmListener(VersionCheckTask owner, VersionInfoRespBean infoRespBean)
    {
        this.owner = owner;
        this.infoRespBean = infoRespBean;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        new ApkDownloadTask(owner.host).execute(new String[] { infoRespBean.getPath() });
    }
}
