/*
 * Sends the request built by ExellentClickListener and applies a reply whose errorcode is "0000".
 * The shared STLIST.progressBar is shown before the request and hidden when the result arrives,
 * including a null result. On that code the article is recorded with insertDz, its exellent count
 * goes up by one, and the owner list gets a new StListAdapter over STLIST.articles with its scroll
 * position restored from selectedIndex and selectedTop.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

class ExellentTask extends AsyncTask<String, Object, String>
{
	@Override
	protected void onPreExecute()
	{
		try
		{
			STLIST.progressBar.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... arg0)
	{
		String content = null;
		HttpRequester request = null;

		try
		{
			// Third argument is the row position as a string, parsed back as the article index.
			exellentId = arg0[2];

			request = new HttpRequester();
			// arg0[0] names the request and arg0[1] is its JSON body; any exception leaves content
			// null.
			content = request.request(arg0[0], arg0[1]);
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
		applyExellent(result);
	}

	protected void applyExellent(String result)
	{
		try
		{

			STLIST.progressBar.setVisibility(View.GONE);

			if (result != null)
			{
				MessageRespBean response = new Gson().fromJson(result, MessageRespBean.class);

				if (response.getErrorcode().equals("0000"))
				{
					adapter.store.insertDz(STLIST.articles.get(Integer.parseInt(exellentId)).getId() + "");

					adapter.holder.exellentCountView.setText(STLIST.articles.get(Integer.parseInt(exellentId))
							.getExellent()
							+ 1 + "");

					// The stored article is incremented too, so the rebuilt adapter shows the same
					// value as the text set above: for example, 4 becomes 5 in both places.
					STLIST.articles.get(Integer.parseInt(exellentId)).setExellent(
							STLIST.articles.get(Integer.parseInt(exellentId)).getExellent() + 1);

					adapter.list.adapter = new StListAdapter(adapter.list, adapter.list, STLIST.articles);
					adapter.list.listView.setAdapter(adapter.list.adapter);

					adapter.list.listView.setSelectionFromTop(adapter.list.selectedIndex, adapter.list.selectedTop);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	String exellentId;
	
	final StListAdapter adapter;
	ExellentTask(StListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
