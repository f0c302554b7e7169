/*
 * Reacts to a tap on one row's photo, using the position fixed when getView built the listener. A
 * full-size copy found under the base directory's big/ folder goes to the system image viewer.
 * Otherwise a BigPhotoDownloadTask is started and stored on the adapter.
 */
package com.landaria.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bean.account.BigPhotoReqBean;

import java.io.File;

import util.AppUtil;

class PhotoClickListener implements View.OnClickListener
{
	private final int position;
	final ArciyleAdapter adapter;

	PhotoClickListener(ArciyleAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		String photoName = adapter.arciyles.get(position).getPhotoname();
		try
		{
			// open the cached full-size photo, or download it first
			if (AppUtil.hasFile(AppUtil.baseDir + "big/", photoName))
			{
				Uri uri = Uri.fromFile(new File(AppUtil.baseDir + "big/" + photoName));
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(uri, "image/*");
				adapter.activity.startActivity(intent);
			}
			else
			{
				BigPhotoReqBean bigPhotoReq = new BigPhotoReqBean();
				bigPhotoReq.setPhotoname(adapter.arciyles.get(position).getPhotoname());
				// The request carries the row's photoname and type 1.
				bigPhotoReq.setType(1);
				adapter.photoTask = new BigPhotoDownloadTask(adapter);
				adapter.photoTask.execute(new String[] { "BigPhoto", AppUtil.toJson(bigPhotoReq) });
			}
		}
		catch (Exception e)
		{
			// Any exception is printed and the tap has no further effect. This includes
			// ActivityNotFoundException when no viewer is installed.
			e.printStackTrace();
		}
	}
}
