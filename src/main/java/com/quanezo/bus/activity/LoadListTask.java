/*
 * Loads a page of articles for STLIST and then fills in their photos. onPreExecute sets
 * owner.loading and shows the shared progress bar. applyList appends the reply's list to
 * STLIST.articles, drops the footer, rebuilds the adapter, restores the scroll position and clears
 * loading. It then walks every article with a photoname: a file already in AppUtil.baseDir is read
 * directly, and otherwise a BigPhotoLoadTask is started for that index.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.ArciyleInfoRespBean;
import bean.account.ArciyleInfoRespBean.Arciyle;
import bean.account.BigPhotoReqBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class LoadListTask extends AsyncTask<String, Object, String>
{

	@Override
	protected void onPreExecute()
	{
		try
		{
			owner.loading = true;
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
			request = new HttpRequester();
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
		applyList(result);
	}

	protected void applyList(String result)
	{
		try
		{
			// When hasMore is set, the refresh view is completed and the flag cleared before the
			// result is checked, so this also happens on a null reply.
			if (owner.hasMore) 
			{
				owner.refreshView.onRefreshComplete();
				owner.hasMore = false;
			}
			
			STLIST.progressBar.setVisibility(View.INVISIBLE);

			if (result != null)
			{
				MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);

				ArciyleInfoRespBean response = new Gson().fromJson(message.getContent(),
						ArciyleInfoRespBean.class);

				owner.filterType = response.getCount();

				for (int i = 0; i < response.getList().size(); i++)
				{
					// Articles are appended, not replaced, so earlier pages keep their lower
					// indices and BigPhotoLoadTask indices stay valid.
					STLIST.articles.add((Arciyle) response.getList().get(i));
				}

				owner.listView.removeFooterView(owner.footer);

				owner.adapter = new StListAdapter(owner, owner, STLIST.articles);
				owner.listView.setAdapter(owner.adapter);

				owner.listView.setSelectionFromTop(owner.selectedIndex, owner.selectedTop);

				// loading is cleared only on a non-null reply; after a null reply it stays true.
				owner.loading = false;

				// Use cached photos where present, otherwise fetch them
				for (int i = 0; i < STLIST.articles.size(); i++)
				{
					// The walk covers all of STLIST.articles, not only the new page, so earlier
					// articles are checked again, and each cached hit rebuilds the adapter once
					// more.
					if (!STLIST.articles.get(i).getPhotoname().equals(""))
					{
						if (AppUtil.hasFile(AppUtil.baseDir, STLIST.articles.get(i).getPhotoname()))
						{
							STLIST.articles.get(i).setPhoto(
									AppUtil.encodeImage(AppUtil.baseDir
											+ STLIST.articles.get(i).getPhotoname()));

							owner.adapter = new StListAdapter(owner, owner, STLIST.articles);
							owner.listView.setAdapter(owner.adapter);

							owner.listView.setSelectionFromTop(owner.selectedIndex, owner.selectedTop);
						}
						else
						{
							BigPhotoReqBean req = new BigPhotoReqBean();

							req.setPhotoname(STLIST.articles.get(i).getPhotoname());

							// Type 4 is sent for list photos; PhotoClickListener sends type 1 for
							// full-size ones.
							req.setType(4);

							// scrollHandler keeps only the last task started, but each task
							// carries its own index, e.g. article 3 runs execute(3, json).
							owner.scrollHandler = new BigPhotoLoadTask(owner);

							owner.scrollHandler.execute(i, AppUtil.toJson(req));
						}
					}
				}
			}
			else
			{
				AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	final STLIST owner;
	LoadListTask(STLIST owner)
	{
		this.owner = owner;
	}
}
