/*
 * Asks the server for the latest version. When its version string differs from
 * AppUtil.getVersionName(), shows a non-cancelable prompt whose buttons either start the download
 * through DownloadConfirmListener or close the prompt through DialogDismissListener. Any
 * difference triggers the prompt, not only a newer version, and a null response does nothing.
 */
package com.quanezo.bus.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.base.VersionInfoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class VersionCheckTask extends AsyncTask<String, String, String> {
    final TabTZGG3 host;

    VersionCheckTask(TabTZGG3 host) {
        this.host = host;
    }

    protected String doInBackground(String[] params)
    {
        String str = null;
        try
        {
            str = new HttpRequester().post(params[0], params[1]);
        }
        catch (Exception e)
        {
        }
        return str;
    }

    protected void onCancelled()
    {
        super.onCancelled();
    }

    protected void onPostExecute(String result)
    {
        if (result != null)
        {
            try
            {
                MessageRespBean messageBean = (MessageRespBean)new Gson().fromJson(result, MessageRespBean.class);
                VersionInfoRespBean versionInfo = (VersionInfoRespBean)new Gson().fromJson(messageBean.getContent(), VersionInfoRespBean.class);
                if (!versionInfo.getVersion().equals(AppUtil.getVersionName()))
                {
                    new AlertDialog.Builder(host).setTitle("更新提醒")
                            .setCancelable(false)
                            .setMessage(versionInfo.getContent())
                            .setPositiveButton("下载", new DownloadConfirmListener(this,versionInfo))
                            .setNegativeButton("取消", new DialogDismissListener(this))
                            .show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The "already latest" toast and the reset of host.versionRequested happen only
                // when parsing or dialog building throws. Equal versions leave the flag as it is.
                if (host.versionRequested)
                {
                    AppUtil.showToast(host, "已是最新版本");
                    host.versionRequested = false;
                }
            }
        }
    }

    protected void onPreExecute()
    {
    }

}
