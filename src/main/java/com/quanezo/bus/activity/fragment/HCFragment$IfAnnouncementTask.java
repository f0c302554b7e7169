/*
 * Sends the request named by the two params off the UI thread. It then reads the count from the
 * reply's content and shows or hides the fragment's ggnotice badge.
 */
package com.quanezo.bus.activity.fragment;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.base.AnnouncementIfNewRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

/**
 * Asks how many announcements are newer than the last one read and shows the badge when any are.
 */
class HCFragment$IfAnnouncementTask
	extends AsyncTask<String, Void, String>
{
	final HCFragment fragment;

	HCFragment$IfAnnouncementTask(HCFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			return new HttpRequester().get(params[0], params[1]);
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
			// A null result means the request threw. A timeout toast is shown and the badge is
			// left as it was.
			if (result == null)
			{
				AppUtil.showToast(fragment.getActivity(), "访问超时！请检查您的网络稍后重试。");
				return;
			}
			MessageRespBean m = new Gson().fromJson(result, MessageRespBean.class);
			// The reply's content is itself JSON and is parsed a second time into the count bean.
			AnnouncementIfNewRespBean ifnew = new Gson().fromJson(m.getContent(), AnnouncementIfNewRespBean.class);
			// A count of 0 uses GONE rather than INVISIBLE, so the badge takes no space.
			fragment.ggnotice.setVisibility(ifnew.getCount() > 0 ? View.VISIBLE : View.GONE);
		}
		catch (Exception e)
		{
			// Any parse failure, such as missing content, is only logged, and the badge keeps its
			// state.
			e.printStackTrace();
		}
	}
}
