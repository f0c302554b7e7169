/*
 * Downloads an update package over HTTP into a fixed file under AppUtil.baseDir, showing percent
 * progress in the host's loadingDialog, then hands the file to the system package installer.
 * onPreExecute sets up and shows the dialog, doInBackground streams the bytes and feeds progress
 * into the same dialog, and onPostExecute dismisses it. onPostExecute starts installation only
 * when the background step returned a file; any failure returns null.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import util.AppUtil;

class ApkDownloadTask extends AsyncTask<String, String, File> {
    final TabTZGG3 host;
    int totalBytes;
    /**
     * Running byte count that is never reset, so one instance serves a single download.
     */
    int downloadedBytes = 0;

    ApkDownloadTask(TabTZGG3 host) {
        this.host = host;
    }

    protected File doInBackground(String[] params) {
        File appFile = null;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			String apkUrl = params[0];
			String targetPath = AppUtil.baseDir + "/手机公交.apk";

			File targetDir = new File(AppUtil.baseDir);
			if (!targetDir.exists()) {
				targetDir.mkdir();
			}

			appFile = new File(targetPath);
			// An earlier copy at the same fixed path is deleted and recreated, so every update
			// writes the same file.
			if (appFile.exists() && appFile.isFile()) {
				appFile.delete();
			}
			appFile.createNewFile();

			URL downloadUrl = new URL(apkUrl);
			HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
			inputStream = connection.getInputStream();
			totalBytes = connection.getContentLength();
			outputStream = new FileOutputStream(appFile);

			byte[] buffer = new byte[4096];
			int readCount = 0;
			while ((readCount = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, readCount);
				downloadedBytes += readCount;
				// Progress is a whole percent of totalBytes, matching setMax(100); for example
				// 2048 of 8192 bytes gives 2048*100/8192 = 25.
				host.loadingDialog.setProgress(downloadedBytes * 100 / totalBytes);
			}
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// Nulling the file tells onPostExecute not to launch the installer after a failed
			// download.
			appFile = null;
		} finally {
			try {
                outputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
		}
	return appFile;

    }

    protected void onPostExecute(File apkFile) {
		try {
			host.loadingDialog.dismiss();
			if (apkFile != null) {
				Intent installIntent = new Intent();
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setAction(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				host.startActivity(installIntent);
				// Once the installer is launched, the stored "userid" preference is blanked.
				host.prefs.edit().putString("userid", "").commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    protected void onPreExecute() {
		try {
			super.onPreExecute();
			host.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			host.loadingDialog.setMax(100);
			host.loadingDialog.setProgress(0);
			host.loadingDialog.setIndeterminate(false);
			host.loadingDialog.setTitle("程序更新下载");
			host.loadingDialog.setMessage("正在下载，请稍后……");
			// The dialog is shown while cancelable and made non-cancelable right after, so it
			// cannot be dismissed during the download.
			host.loadingDialog.setCancelable(true);
			host.loadingDialog.show();
			host.loadingDialog.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
