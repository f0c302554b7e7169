/*
 * Runs the first server request from Splash behind a progress indicator, then moves to Whatsnew.
 * applyInit stores a user id in splash.prefs under "userid". That id is the reply's tempid when
 * errorcode is "0000" and "0" otherwise. In both cases Splash is finished. A null reply only shows
 * a toast and leaves Splash open.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.InitRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class InitTask extends AsyncTask<String, Object, String>
{

	@Override
	protected void onPreExecute()
	{
		try
		{
			AppUtil.showProgress(splash);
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
			request = new HttpRequester();
			// arg0[0] names the request and arg0[1] is its body; a failing request yields null,
			// which applyInit handles with the toast branch.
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
		applyInit(result);
	}

	protected void applyInit(String result)
	{
		try
		{
			// The progress indicator is dismissed before the result is checked, so it goes away on
			// both null and parsed replies.
			AppUtil.dismissProgress();
			
			if (result == null)
			{
				AppUtil.showToast(splash, "访问超时！请检查您的网络稍后重试。");
			}
			else
			{
				MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);

				if (message.getErrorcode().equals("0000"))
				{
					InitRespBean response = new Gson().fromJson(message.getContent(), InitRespBean.class);

					// commit writes synchronously, so the id is saved before Whatsnew starts.
					splash.prefs.edit().putString("userid", response.getTempid()).commit();

					splash.startActivity(new Intent(splash, Whatsnew.class));

					splash.finish();
				}
				else
				{
					splash.prefs.edit().putString("userid", "0").commit();

					splash.startActivity(new Intent(splash, Whatsnew.class));

					splash.finish();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	final Splash splash;
	InitTask(Splash splash)
	{
		this.splash = splash;
	}
}
