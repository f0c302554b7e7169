/*
 * Posts a visit log and checks whether the image named in the reply is already stored in the main/
 * folder under AppUtil.baseDir. If it is not, starts a BigPhotoTask to download it. A null reply
 * does nothing, and a parsing error leaves only a stack trace.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoReqBean;
import bean.base.VisitLogRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class VisitLogTask extends AsyncTask<String, String, String> {
    final TabTZGG3 host;

    VisitLogTask(TabTZGG3 host) {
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
        try
        {
            if (result != null)
            {
                MessageRespBean messageBean = (MessageRespBean)new Gson().fromJson(result, MessageRespBean.class);
                VisitLogRespBean visitLogBean = (VisitLogRespBean)new Gson().fromJson(messageBean.getContent(), VisitLogRespBean.class);
                if (!AppUtil.hasFile(AppUtil.baseDir + "main/", visitLogBean.getImg()))
                {
                    BigPhotoReqBean photoRequest = new BigPhotoReqBean();
                    photoRequest.setPhotoname(visitLogBean.getImg());
                    // The type is sent as 5. The empty first parameter is never read, because
                    // BigPhotoTask posts to its fixed BigPhoto action using params[1] only.
                    photoRequest.setType(5);
                    // The download task is kept on host.tabHelper.
                    host.tabHelper = new BigPhotoTask(host);
                    host.tabHelper.execute(new String[] { "", AppUtil.toJson(photoRequest) });
                }
            }
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void onPreExecute()
    {
    }

}
