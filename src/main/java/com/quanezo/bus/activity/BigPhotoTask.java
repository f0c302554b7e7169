/*
 * Fetches a picture from the server's BigPhoto action and saves it into the main/ folder under
 * AppUtil.baseDir. It then records the saved file's path in the "welcome" preference. The request
 * JSON comes in params[1]; params[0] is never read. A null response ends the work, and a parsing
 * or file error ends it with only a stack trace.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoRespBean;

import com.google.gson.Gson;

import java.io.File;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class BigPhotoTask extends AsyncTask<Object, String, String> {
    final TabTZGG3 host;

    BigPhotoTask(TabTZGG3 host) {
        this.host = host;
    }

    protected String doInBackground(Object[] params)
    {
        String result = null;
        try
        {
            HttpRequester requester = new HttpRequester();
            try
            {
                // If post throws, result stays null, and onPostExecute then does nothing.
                result = requester.post("BigPhoto", (String)params[1]);
            }
            catch (Exception ex) {
            }
        }
        catch (Exception ex) {
        }
        return result;
    }

    protected void onCancelled()
    {
        super.onCancelled();
    }

    protected void onPostExecute(String result)
    {
        try
        {
            if (result != null)
            {
                MessageRespBean messageBean = (MessageRespBean)new Gson().fromJson(result, MessageRespBean.class);
                BigPhotoRespBean photoBean = (BigPhotoRespBean)new Gson().fromJson(messageBean.getContent(), BigPhotoRespBean.class);
                // The folder is created if absent and handed to host.deleteDir before the image is
                // saved. The stored path joins the same "main" folder with the returned photoname.
                File mainDir = new File(AppUtil.baseDir + "main/");
                if (!mainDir.exists())
                    mainDir.mkdirs();
                host.deleteDir(mainDir);
                AppUtil.saveImage("main", photoBean.getPhoto(), photoBean.getPhotoname());
                host.prefs.edit().putString("welcome", AppUtil.baseDir + "main/" + photoBean.getPhotoname()).commit();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void onPreExecute()
    {
    }

}
