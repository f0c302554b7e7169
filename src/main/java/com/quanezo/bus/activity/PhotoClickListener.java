/*
 * Opens the full-size photo for a row. If the file already exists in the "big" folder under
 * AppUtil.baseDir, it is shown directly through an ACTION_VIEW intent. Otherwise an OpenPhotoTask
 * is started with a type 1 BigPhotoReqBean.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bean.account.BigPhotoReqBean;

import java.io.File;

import util.AppUtil;

class PhotoClickListener implements View.OnClickListener
{
	private final int position;

	PhotoClickListener(StListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0)
	{
		String photoname = adapter.items.get(position).getPhotoname();

		try
		{

			if (AppUtil.hasFile(AppUtil.baseDir + "big" , photoname))
			{
				Uri uri = Uri
						.fromFile(new File(AppUtil.baseDir + "big/" + photoname));

				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(uri, "image/*");
				adapter.list.startActivity(intent);
			}
			else
			{
				BigPhotoReqBean request = new BigPhotoReqBean();

				request.setPhotoname(adapter.items.get(position).getPhotoname());

				request.setType(1);

				// The task is stored on the adapter before execute so the progress dialog's cancel
				// listener can reach it.
				adapter.photoTask = new OpenPhotoTask(adapter);

				adapter.photoTask.execute("BigPhoto", AppUtil.toJson(request));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	final StListAdapter adapter;
}
