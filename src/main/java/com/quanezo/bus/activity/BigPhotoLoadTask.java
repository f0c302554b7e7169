/*
 * Fetches one article photo in the background and stores it on the shared STLIST.articles list.
 * execute takes the article index and a JSON request body, which doInBackground sends as a
 * "BigPhoto" request. applyPhoto saves the returned image, sets it on the article at that index,
 * then rebuilds the owner's adapter and restores its scroll position.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class BigPhotoLoadTask extends AsyncTask<Object, Object, String>
{
	/**
	 * Article index, set on the worker thread and read later in applyPhoto on the UI thread.
	 */
	int fetchPhoto;

	@Override
	protected void onPreExecute()
	{

	}

	@Override
	protected String doInBackground(Object... arg0)
	{
		String content = null;
		HttpRequester request = null;

		try
		{
			// Expects execute(Integer, String); a wrong argument type throws, is caught, and the
			// task returns null, so applyPhoto changes nothing.
			fetchPhoto = (Integer) arg0[0];
			request = new HttpRequester();
			content = request.request("BigPhoto", (String) arg0[1]);
		}
		catch (Exception e)
		{

		}

		return content;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result)
	{
		applyPhoto(result);
	}
	
	protected void applyPhoto(String result)
	{
		try
		{
			if (result != null)
			{
				MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);

				BigPhotoRespBean response = new Gson().fromJson(message.getContent(), BigPhotoRespBean.class);

				AppUtil.saveImage("", response.getPhoto(), response.getPhotoname());

				STLIST.articles.get(fetchPhoto).setPhoto(response.getPhoto());

				owner.adapter = new StListAdapter(owner, owner, STLIST.articles);
				owner.listView.setAdapter(owner.adapter);

				owner.listView.setSelectionFromTop(owner.selectedIndex, owner.selectedTop);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	final STLIST owner;
	BigPhotoLoadTask (STLIST owner)
	{
		this.owner =owner;
	}
}
