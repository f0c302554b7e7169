/*
 * Posts the visit log in the background. When the reply's content names an image that is not yet
 * in the main folder under AppUtil.baseDir, it starts HCFragment$BigphotoTask1, stored in bt1, to
 * fetch it.
 */
package com.quanezo.bus.activity.fragment;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoReqBean;
import bean.base.VisitLogRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

/**
 * Logs the visit; when the welcome image the reply names is not stored yet, fetches it
 * (BigPhoto, type 5).
 */
class HCFragment$SenduserinfoTask
	extends AsyncTask<String, Void, String>
{
	final HCFragment fragment;

	HCFragment$SenduserinfoTask(HCFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			return new HttpRequester().post(params[0], params[1]);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		try
		{
			// A null result from a failed request is ignored without a toast.
			if (result != null)
			{
				MessageRespBean m = new Gson().fromJson(result, MessageRespBean.class);
				VisitLogRespBean visitLog = new Gson().fromJson(m.getContent(), VisitLogRespBean.class);
				// Folder and file name are passed separately; an image already on disk means no
				// fetch.
				if (!AppUtil.hasFile(AppUtil.baseDir + "main/", visitLog.getImg()))
				{
					BigPhotoReqBean photo = new BigPhotoReqBean();
					photo.setPhotoname(visitLog.getImg());
					photo.setType(5);
					fragment.bt1 = new HCFragment$BigphotoTask1(fragment);
					fragment.bt1.execute("", AppUtil.toJson(photo));
				}
			}
		}
		catch (Exception e)
		{
			// Parse errors, such as content that does not match VisitLogRespBean, are logged and
			// end the task.
			e.printStackTrace();
		}
	}
}
