/*
 * Loads announcements in the background and puts the first one's title into the fragment's
 * tvalert. It also makes llalert open that announcement's detail, through a listener that keeps
 * the whole parsed response.
 */
package com.quanezo.bus.activity.fragment;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.base.AnnouncementInfoRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

class HCFragment$AnnouncementTask
	extends AsyncTask<String, String, String>
{
	final HCFragment fragment;
	
	HCFragment$AnnouncementTask(HCFragment fragment)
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
			if(result==null)
			{
			}
			else
			{
				final MessageRespBean messageResp = new Gson().fromJson(result, MessageRespBean.class);
				final AnnouncementInfoRespBean announcementInfo = new Gson().fromJson(messageResp.getContent(),
					AnnouncementInfoRespBean.class);
				// Only the first list entry is used. An empty list or an unparsable response
				// throws and lands in the catch, which shows the fallback text instead.
				String atitle = announcementInfo.getList().get(0).getTitle();
				if(atitle.length() > 20)
				{
					// Titles over 20 characters are cut: a 25-character title becomes its first 20
					// characters plus "...", 23 characters in all.
					atitle = atitle.subSequence(0, 20) + "...";
				}
				fragment.tvalert.setText(atitle);
				fragment.llalert.setOnClickListener(new HCFragment$AnnouncementTask$DetailClickListener(this, announcementInfo));
			}
		}
		catch(final Exception e)
		{
			fragment.tvalert.setText("暂无公告");
			e.printStackTrace();
		}
	}
}
