/*
 * Downloads one photo in the background and writes it into the matching entry of the activity's
 * list, so the adapter can replace the progress placeholder. doInBackground expects params[0] to
 * be an Integer row position and params[1] the request body. It posts them to "BigPhoto" and
 * returns the raw response. onPostExecute then parses the response, saves the image and refreshes
 * the list on the UI thread.
 */
package com.landaria.menu;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class PhotoFetchTask extends AsyncTask<Object, String, Object>
{
	/**
	 * Set on the worker thread in fetchPhoto and read in showPhoto, which AsyncTask runs only
	 * after doInBackground has returned.
	 */
	int position;
	final SlideMenuActivity activity;

	PhotoFetchTask(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showPhoto((String) result);
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchPhoto(params);
	}

	private String fetchPhoto(Object... params)
	{
		String resultContent = null;
		// Any failure, including params of the wrong type, leaves the result null, so showPhoto
		// does nothing.
		try
		{
			position = (Integer) params[0];
			String method = (String) params[1];
			HttpRequester requester = new HttpRequester();
			resultContent = requester.post("BigPhoto", method);
		}
		catch (Exception localException)
		{
		}
		return resultContent;
	}

	/**
	 * The response is a MessageRespBean whose content is itself JSON for a BigPhotoRespBean. If
	 * the list changed in the meantime, a row that shows another photo is left alone; an
	 * out-of-range index ends in the catch.
	 */
	private void showPhoto(String result)
	{
		if (result != null)
			try
			{
				Gson gson = new Gson();
				MessageRespBean commonResp = gson.fromJson(result, MessageRespBean.class);
				Gson gson1 = new Gson();
				BigPhotoRespBean bigPhotoResp = gson1.fromJson(commonResp.getContent(), BigPhotoRespBean.class);
				AppUtil.saveImage("", bigPhotoResp.getPhoto(), bigPhotoResp.getPhotoname());

				if (bigPhotoResp.getPhotoname().equals(activity.arciyles.get(position).getPhotoname()))
					activity.arciyles.get(position).setPhoto(bigPhotoResp.getPhoto());
				// The adapter is pointed at the activity's current list, which matters after a
				// refresh has replaced that list with a new one.
				activity.adapter.arciyles = activity.arciyles;
				activity.adapter.notifyDataSetChanged();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}
}
