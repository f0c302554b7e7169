/*
 * Runs a praise request off the UI thread and, on a success reply, records the post in the
 * adapter's praise store and raises its count in the list. The shared progress bar shows from
 * onPreExecute until the reply arrives.
 */
package com.landaria.menu;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.ArciyleInfoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

/**
 * Sends a praise ("Exellent"); params are the method, the request and the row position. On success
 * the post is marked praised for today and its count goes up.
 */
class PraiseTask extends AsyncTask<String, Object, String>
{
	final ArciyleAdapter adapter;
	int position;

	PraiseTask(ArciyleAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute()
	{
		SlideMenuActivity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... params)
	{
		// The row index is kept in a field so onPostExecute can find the same article once the
		// reply is back.
		position = Integer.parseInt(params[2]);
		try
		{
			return new HttpRequester().request(params[0], params[1]);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		// With no progress bar set, the reply is dropped without touching the adapter.
		if (SlideMenuActivity.progressBar == null)
			return;
		SlideMenuActivity.progressBar.setVisibility(View.GONE);
		if (result == null)
		{
			AppUtil.showToast(adapter.activity, "访问超时！请检查您的网络稍后重试。");
			return;
		}
		MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);
		// Any error code other than "0000" shows the server's message and leaves the list
		// unchanged.
		if (!"0000".equals(message.getErrorcode()))
		{
			AppUtil.showToast(adapter.activity, message.getErrorinfo());
			return;
		}
		ArciyleInfoRespBean.Arciyle arciyle = adapter.arciyles.get(position);
		// position indexes the list as it is now; the count is raised locally and not re-read from
		// the server.
		adapter.praiseDao.insertDz(arciyle.getId() + "");
		arciyle.setExellent(arciyle.getExellent() + 1);
		adapter.notifyDataSetChanged();
	}
}
