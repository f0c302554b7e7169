/*
 * Runs one HTTP request off the UI thread, then on the UI thread updates state shared with the
 * activity: loading, refreshing, loadedCount, arciyles, adapter and photoTask. execute must be
 * given the request target and the JSON body, read as params[0] and params[1]. onPreExecute sets
 * loading true and onPostExecute clears it, so the flag spans the whole request.
 */
package com.landaria.menu;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.ArciyleInfoRespBean;
import bean.account.BigPhotoReqBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

/**
 * Loads a page of arciyles ("ArciyleInfo"), appends it to the activity's list and rebuilds the
 * list, then fills row photos from the cache or fetches them (BigPhoto type 4).
 */
class ArciyleListTask extends AsyncTask<String, Object, String>
{
	final SlideMenuActivity activity;

	ArciyleListTask(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		activity.loading = true;
		SlideMenuActivity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			// Any exception becomes null, which onPostExecute reports with the timeout toast.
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
		// A null arciyles list ends here before loading is reset, so loading stays true in that
		// case.
		if (activity.arciyles == null)
			return;
		activity.loading = false;
		// a pull-to-refresh in progress is closed whatever the result
		if (activity.refreshing)
		{
			activity.refreshableView.onRefreshComplete();
			activity.refreshing = false;
		}
		SlideMenuActivity.progressBar.setVisibility(View.INVISIBLE);
		// The footer is removed before the result is checked, so a failed load still clears it.
		activity.mainList.removeFooterView(activity.footView);
		if (result == null)
		{
			AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
			return;
		}
		MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);
		// Only errorcode "0000" goes on; any other code shows errorinfo and stops before the list
		// is touched.
		if (!"0000".equals(message.getErrorcode()))
		{
			AppUtil.showToast(activity, message.getErrorinfo());
			return;
		}
		ArciyleInfoRespBean response = new Gson().fromJson(message.getContent(), ArciyleInfoRespBean.class);
		activity.loadedCount = response.getCount();
		activity.arciyles.addAll(response.getList());
		// A new adapter is built over the whole accumulated list for every page, rather than the
		// old one being updated.
		activity.adapter = new ArciyleAdapter(activity, activity, activity.arciyles);
		activity.mainList.setAdapter(activity.adapter);
		for (int i = 0; i < activity.arciyles.size(); i++)
		{
			ArciyleInfoRespBean.Arciyle arciyle = activity.arciyles.get(i);
			// A row is skipped when photoname is empty (no picture) or photo is non-empty (already
			// filled); both fields must be non-null because equals is called on them.
			if (arciyle.getPhotoname().equals("") || !arciyle.getPhoto().equals(""))
				continue;
			if (AppUtil.hasFile(AppUtil.baseDir, arciyle.getPhotoname()))
				arciyle.setPhoto(AppUtil.encodeImage(AppUtil.baseDir + arciyle.getPhotoname()));
			else
			{
				BigPhotoReqBean req = new BigPhotoReqBean();
				req.setPhotoname(arciyle.getPhotoname());
				req.setType(4);
				activity.photoTask = new PhotoFetchTask(activity);
				// The row index i goes to PhotoFetchTask so its result can be matched to that row;
				// photoTask keeps only the most recently started task.
				activity.photoTask.execute(i, AppUtil.toJson(req));
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
