/*
 * Downloads the welcome photo in the background and writes its bytes into the main/ directory
 * under the application base directory. It then records the saved file's path in the fragment's
 * preferences under "welcome".
 */
package com.quanezo.bus.activity.fragment;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoRespBean;

import com.google.gson.Gson;

import java.io.File;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class HCFragment$BigphotoTask1
	extends AsyncTask<Object, String, String>
{
	final HCFragment fragment;
	
	HCFragment$BigphotoTask1(HCFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	protected String doInBackground(Object...arg0)
	{
		final HttpRequester request = new HttpRequester();
		String result = null;
		try
		{
			// The request name is fixed, so only arg0[1] is used, and it must be a String; arg0[0]
			// is ignored.
			result = request.request("BigPhoto", (String) arg0[1]);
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
			// With no result nothing is saved, and any earlier "welcome" path stays in place.
			if(result==null)
			{
			}
			else
			{
				final MessageRespBean messageResp = new Gson().fromJson(result, MessageRespBean.class);
				final BigPhotoRespBean bpr = new Gson().fromJson(messageResp.getContent(), BigPhotoRespBean.class);
				final File f1 = new File(AppUtil.baseDir + "main/");
				// mkdirs also creates any missing parent folders; prepareDirectory then runs on
				// the existing directory before the image is saved.
				if(!f1.exists())
				{
					f1.mkdirs();
				}
				AppUtil.prepareDirectory(f1);
				AppUtil.saveImage("main", bpr.getPhoto(), bpr.getPhotoname());
				// The path is saved after downloadImage returns. It is built from AppUtil.baseDir
				// plus "main/" and the photo name.
				fragment.userInfo.edit().putString("welcome", AppUtil.baseDir + "main/" + bpr.getPhotoname()).commit();
			}
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
	}
}
