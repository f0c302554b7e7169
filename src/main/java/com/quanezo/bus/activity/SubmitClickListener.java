/*
 * Validates the post form on St and sends it. The text must be non-blank and under 300 characters,
 * and a tag must be selected. It then fills activity.request with the content, a nickname, the
 * first image from AppUtil.imagePaths encoded as a string, the numeric user id and selectedTag.
 * Finally it starts an ArciyleSubmitTask with an "Arciyle" request.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.account.ArciyleReqBean;

import util.AppUtil;

class SubmitClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		if (activity.contentText.getText().toString().trim().equals(""))
		{
			AppUtil.showToast(activity, "亲,快告诉大家你的想法吧");
		}
		else if (activity.contentText.getText().toString().length() >= 300)
		{
			AppUtil.showToast(activity, "亲您的想法限制在300字以内哦");
		}
		else if (activity.selectedTag == null)
		{
			AppUtil.showToast(activity, "亲,请选择主题版块哦");
		}
		else
		{
			try
			{
				// With no image selected, get(0) throws and is caught, so the post goes on without
				// an image.
				AppUtil.processPhoto(AppUtil.imagePaths.get(0));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			activity.request = new ArciyleReqBean();

			activity.request.setContent(activity.contentText.getText().toString());

			if (activity.prefs.getString("nickname", "").equals(""))
			{
				// Without a stored nickname, the name is the fixed prefix followed by the stored
				// user id.
				activity.request.setNickname("游客" + activity.prefs.getString("userid", ""));
			}
			else
			{
				activity.request.setNickname(activity.prefs.getString("nickname", ""));
			}

			if (AppUtil.imagePaths.size() > 0)
			{
				activity.request.setPhoto(AppUtil.encodeImage(AppUtil.imagePaths.get(0)));
			}
			else
			{
				activity.request.setPhoto("");
			}

			activity.request.setUserid(Integer.parseInt(activity.prefs.getString("userid", "")));

			activity.request.setTypeid(activity.selectedTag);

			activity.task = new ArciyleSubmitTask(activity);

			activity.task.execute("Arciyle", AppUtil.toJson(activity.request));
		}
	}
	
	final St activity;
	SubmitClickListener(St activity)
	{
		this.activity = activity;
	}
}
