/*
 * Requests the article-type list while a progress indicator is shown. On success it stores the
 * list as one packed string in the fragment's preferences under "bq" and opens SlideMenuActivity.
 * A null result produces a timeout toast, and any error code other than "0000" shows the server's
 * error text. In both of those cases the user stays on the current screen.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.ArciyleTypeRespBean;
import bean.account.ArciyleTypeRespBean.ArciyleType;

import com.google.gson.Gson;
import com.landaria.menu.SlideMenuActivity;

import java.util.List;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class HCFragment$ArciyleTypeTask
	extends AsyncTask<String, String, String>
{
	final HCFragment fragment;
	
	HCFragment$ArciyleTypeTask(HCFragment fragment)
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
		AppUtil.showProgress(fragment.getActivity());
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
			// Dismissed first so that the progress started in onPreExecute closes on every path,
			// including the null and error branches.
			AppUtil.dismissProgress();
			if(result==null)
			{
				AppUtil.showToast(fragment.getActivity(), "访问超时！请检查您的网络稍后重试。");
			}
			else
			{
				final MessageRespBean messageResp = new Gson().fromJson(result, MessageRespBean.class);
				if(messageResp.getErrorcode().equals("0000"))
				{
					final ArciyleTypeRespBean o = new Gson().fromJson(messageResp.getContent(),
						ArciyleTypeRespBean.class);
					final List<ArciyleTypeRespBean.ArciyleType> at = o.getList();
					String bqstring = "";
					for(int i = 0; i < at.size(); i++)
					{
						// Each entry becomes id_name_allowadd, joined by commas with none
						// trailing: ids 1 and 2 named A and B with allowadd 0 and 1 give
						// "1_A_0,2_B_1", and an empty list stores "".
						bqstring +=(at.get(i).getId() + "_" + at.get(i).getName() + "_" + at.get(i).getAllowadd());
						if(i != at.size() - 1)
						{
							bqstring += ",";
						}
					}
					fragment.userInfo.edit().putString("bq", bqstring).commit();
					fragment.startActivity(new Intent(fragment.getActivity(),
							SlideMenuActivity.class));
				}
				else
				{
					AppUtil.showToast(fragment.getActivity(), messageResp.getErrorinfo());
				}
			}
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
	}
}
