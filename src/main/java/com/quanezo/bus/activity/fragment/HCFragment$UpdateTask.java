/*
 * Compares the server's version with AppUtil.getVersionName and, on any difference, shows a dialog
 * that cannot be cancelled with the server's text. Download streams the given path into the app
 * folder and feeds the fragment's progressDialog through publishProgress. When it finishes, it
 * checks the archive's package name and signatures against the installed app before opening the
 * file with ACTION_VIEW. Both tasks share the fragment's progressDialog, file and userInfo.
 */
package com.quanezo.bus.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.base.VersionInfoRespBean;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import net.api.http.client.HttpRequester;
import util.AppUtil;

/**
 * Version check at start: a server version other than the installed one offers the update, which
 * downloads the file the server names and opens the installer when it is this app's package with
 * this app's signatures.
 */
class HCFragment$UpdateTask
	extends AsyncTask<String, Void, String>
{
	final HCFragment fragment;

	HCFragment$UpdateTask(HCFragment fragment)
	{
		this.fragment = fragment;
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
		try
		{
			if (result == null)
			{
				// No reply means no dialog and no message; the check just ends.
				return;
			}
			MessageRespBean m = new Gson().fromJson(result, MessageRespBean.class);
			final VersionInfoRespBean versionInfo = new Gson().fromJson(m.getContent(), VersionInfoRespBean.class);
			// Any difference triggers the offer, higher or lower, because the strings are only
			// tested for equality.
			if (!versionInfo.getVersion().equals(AppUtil.getVersionName()))
			{
				// setCancelable(false) keeps back from closing the dialog, so one of the two
				// buttons must be pressed.
				new AlertDialog.Builder(fragment.getActivity()).setTitle("更新提醒")
						.setCancelable(false)
						.setMessage(versionInfo.getContent())
						.setPositiveButton("下载", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								new Download(fragment.getActivity()).execute(versionInfo.getPath());
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						}).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Downloads the update into the app folder with a progress dialog. */
	class Download extends AsyncTask<String, Integer, File>
	{
		final Activity activity;

		Download(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		protected void onPreExecute()
		{
			// The dialog is built in onPreExecute, on the UI thread, before doInBackground starts.
			fragment.progressDialog = new ProgressDialog(activity);
			fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			fragment.progressDialog.setMax(100);
			fragment.progressDialog.setTitle("程序更新下载");
			fragment.progressDialog.setMessage("正在下载，请稍后……");
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.show();
		}

		@Override
		protected File doInBackground(String... params)
		{
			// The file is assigned before the try, so fragment.file is set even when the download
			// fails.
			fragment.file = new File(AppUtil.baseDir + "手机公交.apk");
			try
			{
				AppUtil.prepareDirectory(new File(AppUtil.baseDir));
				HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
				InputStream is = conn.getInputStream();
				// getContentLength gives -1 when the server sends no length, and progress then
				// stays at 0 throughout.
				int max = conn.getContentLength(), count = 0;
				OutputStream os = new FileOutputStream(fragment.file);
				byte[] buf = new byte[4096];
				for (int n; (n = is.read(buf)) != -1;)
				{
					os.write(buf, 0, n);
					count += n;
					// Example: 2,000,000 of 4,000,000 bytes gives 2,000,000 * 100 / 4,000,000 = 50
					// percent.
					publishProgress(max > 0 ? count * 100 / max : 0);
				}
				os.close();
				is.close();
				return fragment.file;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any failure returns null, which onPostExecute treats as no archive.
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			fragment.progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(File apk)
		{
			// The dialog closes before the checks, so it never stays up whatever the outcome.
			fragment.progressDialog.dismiss();
			try
			{
				PackageManager pm = activity.getPackageManager();
				// getPackageArchiveInfo returns null for a file it cannot read as a package, which
				// sends it to the rejection branch.
				PackageInfo archive = apk == null ? null : pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
				PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
				// Arrays.equals compares the two signature arrays element by element, in order, so
				// they must match in count and sequence.
				if (archive == null || archive.signatures == null || !installed.packageName.equals(archive.packageName)
						|| !Arrays.equals(installed.signatures, archive.signatures))
				{
					if (apk != null)
					{
						// A rejected download is deleted from disk and nothing is shown to the
						// user.
						apk.delete();
					}
					return;
				}
				activity.startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
				// After this, HttpRequester fails to parse the empty userid and sends requests
				// without setting one.
				fragment.userInfo.edit().putString("userid", "").commit();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
