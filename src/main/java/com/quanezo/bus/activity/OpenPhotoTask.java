/*
 * Downloads a full-size photo while a cancellable ProgressDialog is shown, then opens it in an
 * external viewer. onPreExecute creates the dialog on adapter.progressDialog with a
 * CancelPhotoListener, so cancelling the dialog cancels adapter.photoTask. showPhoto dismisses the
 * dialog and saves the photo into the "big" folder under AppUtil.baseDir. It then sends an
 * ACTION_VIEW intent with an image MIME type.
 */
package com.quanezo.bus.activity;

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

class OpenPhotoTask extends AsyncTask<String, Object, String>
{

	@Override
	protected void onPreExecute()
	{
		try{
			adapter.progressDialog = new ProgressDialog(adapter.list);

			// The listener cancels adapter.photoTask, which PhotoClickListener sets to this task
			// before calling execute.
			adapter.progressDialog.setOnCancelListener(new CancelPhotoListener(this));

			adapter.progressDialog.setMessage("加载图片中……");

			adapter.progressDialog.show();
		
		} catch (Exception e){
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
		showPhoto(result);
	}

	protected void showPhoto(String result)
	{
		try
		{
			adapter.progressDialog.dismiss();

			if (result != null)
			{
				MessageRespBean message = new Gson().fromJson(result, MessageRespBean.class);

				BigPhotoRespBean response = new Gson().fromJson(message.getContent(),
						BigPhotoRespBean.class);

				// An empty photo string in the reply shows a failure toast and writes no file.
				if (response.getPhoto().equals(""))
				{
					AppUtil.showToast(adapter.list, "打开原图失败");
				}
				else
				{
					AppUtil.saveImage("big", response.getPhoto(), response.getPhotoname());

					// This path matches where saveImage("big", ...) writes, and PhotoClickListener
					// checks the same path to skip the download next time.
					Uri uri = Uri.fromFile(new File(AppUtil.baseDir + "big/" + response.getPhotoname()));
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setDataAndType(uri, "image/*");

					adapter.list.startActivityForResult(intent, 0);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	final StListAdapter adapter;
	OpenPhotoTask(StListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
