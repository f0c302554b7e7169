/*
 * Uses the adapter's activity and shares the adapter's progressDialog field, which onPreExecute
 * creates and onPostExecute dismisses. execute takes the request target and JSON body as params[0]
 * and params[1]. On success the photo is written with AppUtil.saveImage under the "big" folder,
 * and the same path is built again for the viewer intent.
 */
package com.landaria.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.BigPhotoRespBean;

import com.google.gson.Gson;

import java.io.File;

import net.api.http.client.HttpRequester;

import util.AppUtil;

/**
 * Downloads a post's full photo ("BigPhoto" type 1) behind a cancellable progress dialog, saves it
 * under baseDir + "big/" and hands it to an image viewer.
 */
class BigPhotoDownloadTask extends AsyncTask<String, Object, String>
{
	final ArciyleAdapter adapter;

	BigPhotoDownloadTask(ArciyleAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute()
	{
		adapter.progressDialog = ProgressDialog.show(adapter.activity, null, "加载图片中……", true, true);
		// Cancelling the dialog cancels the task with interruption; a cancelled AsyncTask skips
		// onPostExecute, so nothing is then saved or opened.
		adapter.progressDialog.setOnCancelListener(dialog -> cancel(true));
	}

	@Override
	protected String doInBackground(String... params)
	{
		try
		{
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
		adapter.progressDialog.dismiss();
		if (result == null)
		{
			AppUtil.showToast(adapter.activity, "访问超时！请检查您的网络稍后重试。");
			return;
		}
		MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);
		BigPhotoRespBean response = new Gson().fromJson(message.getContent(), BigPhotoRespBean.class);
		// Success here is judged only from the payload: a null content or an empty photo shows the
		// failure toast, and errorcode is not consulted.
		if (response == null || response.getPhoto().equals(""))
		{
			AppUtil.showToast(adapter.activity, "打开原图失败");
			return;
		}
		AppUtil.saveImage("big", response.getPhoto(), response.getPhotoname());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The path is rebuilt from baseDir, "big/" and photoname, so the viewer finds the file
		// only if saveImage("big", ...) wrote it to that same place.
		intent.setDataAndType(Uri.fromFile(new File(AppUtil.baseDir + "big/" + response.getPhotoname())), "image/*");
		adapter.activity.startActivity(intent);
	}
}
