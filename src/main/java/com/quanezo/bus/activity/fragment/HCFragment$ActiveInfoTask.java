/*
 * Fetches the active-info record on a background thread and, back on the UI thread, shows or hides
 * the owning fragment's ivhdlogo image according to the returned state. The fragment passed to the
 * constructor must already have ivhdlogo bound, because onPostExecute writes to it directly.
 */
package com.quanezo.bus.activity.fragment;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.ActiveInfoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

class HCFragment$ActiveInfoTask
	extends AsyncTask<String, String, String>
{
	final HCFragment fragment;
	
	HCFragment$ActiveInfoTask(HCFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	protected String doInBackground(String...params)
	{
		final HttpRequester request = new HttpRequester();
		String result = null;
		try
		{
			// params[0] names the request and params[1] carries its JSON body; any exception
			// leaves result null.
			result = request.request(params[0], params[1]);
		}
		catch (Exception e)
		{
		
		}
		return result;
	}
	
	@Override
	protected void onPreExecute()
	{
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(final String result)
	{
		try
		{
			// A null result, meaning the request failed, leaves the logo exactly as it was.
			if(result==null)
			{
			}
			else
			{
				final MessageRespBean messageResp = new Gson().fromJson(result, MessageRespBean.class);
				final ActiveInfoRespBean activeInfo = new Gson().fromJson(messageResp.getContent(),
					ActiveInfoRespBean.class);
				// A nonzero state shows the logo with a click listener that holds the parsed
				// record; zero hides the logo.
				if(activeInfo.getState() != 0)
				{
					fragment.ivhdlogo.setVisibility(View.VISIBLE);
					fragment.ivhdlogo.setOnClickListener(new HCFragment$ActiveInfoTask$LogoClickListener(this, activeInfo));
				}
				else
				{
					fragment.ivhdlogo.setVisibility(View.GONE);
				}
			}
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
	}
}
