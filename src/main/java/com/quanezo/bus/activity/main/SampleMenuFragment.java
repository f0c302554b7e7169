/*
 * Runs the side menu: a header with the user's nickname and avatar taken from preferences, and a
 * set of items that each open another screen. One item starts a version check. UpdateTask sends
 * the installed versionName, compares it with the server's answer and offers a download.
 * DownLoadTask then saves the APK under AppUtil.baseDir with a progress dialog. The installer is
 * launched only if the file's package name and signatures match the running app. The sdjc flag
 * links the click to the task result, so "already latest" is shown only for a check started from
 * the menu item.
 */
package com.quanezo.bus.activity.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.MessageRespBean;
import bean.base.VersionInfoReqBean;
import bean.base.VersionInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.About;
import com.quanezo.bus.activity.AreaList;
import com.quanezo.bus.activity.DtList1;
import com.quanezo.bus.activity.FxMes;
import com.quanezo.bus.activity.GGZXList;
import com.quanezo.bus.activity.GJNLLIST1;
import com.quanezo.bus.activity.GRZL;
import com.quanezo.bus.activity.Login;
import com.quanezo.bus.activity.SCLIST1;
import com.quanezo.bus.activity.Suggestion;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import net.api.http.client.HttpRequester;

import org.kobjects.base64.Base64;

import util.AppUtil;
import util.CircleImageView;

public class SampleMenuFragment extends Fragment implements OnClickListener {
	SharedPreferences userInfo;
	CircleImageView ivhead;
	TextView username;
	LinearLayout lllytc, llgywm, llyqhy, llbbjc, lldtcx, llwdcz, llhcsc, llggzx,
			llgjnl;
	/**
	 * Set true only by the version-check item and reset after the "已是最新版本" toast. It stays true
	 * when an update dialog appears instead.
	 */
	boolean sdjc=false;
	ProgressDialog progressDialog;
	UpdateTask updatetask;

	// 更新版本
	private void updateversion() {
		VersionInfoReqBean request = new VersionInfoReqBean();
		// The request carries the versionName string that getVersionCode returns, not a numeric
		// version code.
		request.setVersion(getVersionCode("com.quanezo.bus"));
		updatetask = new UpdateTask();
		// The two strings become params[0] and params[1] of HttpRequester.request in
		// doInBackground.
		updatetask.execute("Version",AppUtil.toJson(request));
	}

	// 获取版本信息
	public String getVersionCode(String string) {
		String ret_s = "";
		try {
			if (new File(getActivity().createPackageContext(string, 0).getApplicationInfo().dataDir).exists()) {
				PackageManager pm = getActivity().getPackageManager();
				List<PackageInfo> l = pm.getInstalledPackages(0);
				PackageInfo pi;
				for (int i = 0; i < l.size(); i++) {
					pi = l.get(i);
					if (string.equals(pi.packageName)) {
						ret_s = pi.versionName;
						return pi.versionName;
					}
				}
				return ret_s;
			} else {
				return ret_s;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret_s;
	}

	// 检查安装包与当前程序的包名和签名是否一致
	private boolean hasSameSignatureAsApp(File apk) {
		try {
			PackageManager pm = getActivity().getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					getActivity().getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.packageName.equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 下载apk
	 */
	class DownLoadTask extends AsyncTask<String, Integer, File> {
		/**
		 * filemax is the server's content length, which HttpURLConnection reports as -1 when
		 * unknown; mCount is the running total of bytes written.
		 */
		int filemax;
		int mCount = 0;

		@Override
		protected File doInBackground(String... params) {
			String apkUrl = params[0];
			File apkFile = null;
			HttpURLConnection conn;
			InputStream is;
			OutputStream os = null;
			try {
				String filePath=AppUtil.baseDir+ "/手机公交.apk";
				File file = new File(AppUtil.baseDir);
				if(!file.exists()){
					file.mkdir();
				}
				apkFile = new File(filePath);
				// Any earlier download is deleted and the file recreated, so each attempt starts
				// from an empty file.
				if (apkFile.exists() && apkFile.isFile()) {
					apkFile.delete();
				}
				apkFile.createNewFile();

				// 创建URL对象
				URL url = new URL(apkUrl);
				// 获取HttpURLConnection连接打开一个连接
				conn = (HttpURLConnection) url.openConnection();
				// 发送请求并获取响应输入流
				is = conn.getInputStream();
				// 获取文件总长度
				filemax = conn.getContentLength();

				os = new FileOutputStream(apkFile);
				byte[] buf = new byte[1024 * 4];
				int bytesRead = 0;
				// Copies in 4 KB chunks and reports a whole percent, e.g. 500,000 of 2,000,000
				// bytes gives 25.
				while ((bytesRead = is.read(buf)) != -1) {
					os.write(buf, 0, bytesRead);
					mCount = mCount + bytesRead;
					// 设置下载百分比 100%
					progressDialog.setProgress(mCount * 100 / filemax);
				}
				os.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Exceptions are only printed, so a partly written file is still returned and
			// onPostExecute's signature check decides what happens to it.
			return apkFile;

		}

		@Override
		protected void onPostExecute(File result) {
			try {
				progressDialog.dismiss();
				// A file that fails the signature check is deleted. A matching one opens the
				// system installer as an APK, and the stored userid is cleared.
				if (result != null && !hasSameSignatureAsApp(result)) {
					result.delete();
				} else if (result != null) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(result),
							"application/vnd.android.package-archive");
					startActivity(intent);
					userInfo.edit().putString("userid", "").commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			try {
				super.onPreExecute();
				// 进度条设置
				progressDialog = new ProgressDialog(getActivity());
				// 设置进度条风格，风格为长形
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// 设置ProgressDialog 的最大进度为100
				progressDialog.setMax(100);
				// 设置ProgressDialog 的当前进度为 0
				progressDialog.setProgress(0);
				// 设置ProgressDialog 的进度条 是否不明确
				progressDialog.setIndeterminate(false);
				// 设置ProgressDialog 的进度条主题
				progressDialog.setTitle("程序更新下载");
				progressDialog.setMessage("正在下载，请稍后……");
				// 设置ProgressDialog 的进度条是否可以退出
				progressDialog.setCancelable(true);
				progressDialog.show();
				// Cancelling is allowed while show runs, then turned off, so the dialog ends up
				// not cancelable.
				progressDialog.setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * 升级
	 */
	class UpdateTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			// The reply is a MessageRespBean whose content string is itself the JSON for
			// VersionInfoRespBean. Any version that differs from the installed one, higher or
			// lower, triggers the download prompt.
			if (result != null) {
				try {
					final Gson gson = new Gson();
					MessageRespBean message=gson.fromJson(result, MessageRespBean.class);
					final VersionInfoRespBean versionInfo = gson.fromJson(message.getContent(),VersionInfoRespBean.class);
					if (!versionInfo.getVersion().equals(
							getVersionCode("com.quanezo.bus"))) {
						new AlertDialog.Builder(getActivity())
								.setTitle("更新提醒")
								.setCancelable(false)
								.setMessage(versionInfo.getContent())
								.setPositiveButton(
										"下载",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												new DownLoadTask().execute(versionInfo.getPath());
											}
										})
								.setNegativeButton(
										"取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												dialog.dismiss();
											}
										}).show();
					} else if (sdjc) {
						AppUtil.showToast(getActivity(), "已是最新版本");
						sdjc = false;
					}
				} catch (Exception e) {
					// A reply that cannot be parsed counts as "no update", and the user hears
					// about it only after a manual check.
					e.printStackTrace();
					//如果是手动检查的话才提示
					if(sdjc){
			        	AppUtil.showToast(getActivity(), "已是最新版本");
			        	sdjc=false;	
			        }
				}
			}
		}
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected String doInBackground(String... params) {
			// Any request failure leaves ret null, so onPostExecute shows nothing, even after a
			// manual check.
			String ret = null;
			try {
				HttpRequester hr = new HttpRequester();
				ret = hr.request(params[0], params[1]);
			} catch (Exception e) {
			}
			return ret;
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Every item uses this fragment as its click listener, and onClick tells them apart by view
	 * id.
	 */
	void init(View v) {
		lllytc = (LinearLayout) v.findViewById(R.id.lllytc);
		llgywm = (LinearLayout) v.findViewById(R.id.llgywm);
		llyqhy = (LinearLayout) v.findViewById(R.id.llyqhy);
		llbbjc = (LinearLayout) v.findViewById(R.id.llbbjc);
		lldtcx = (LinearLayout) v.findViewById(R.id.lldtcx);
		llwdcz = (LinearLayout) v.findViewById(R.id.llwdcz);
		llhcsc = (LinearLayout) v.findViewById(R.id.llhcsc);
		llggzx = (LinearLayout) v.findViewById(R.id.llggzx);
		llgjnl = (LinearLayout) v.findViewById(R.id.llgjnl);
		ivhead = (CircleImageView) v.findViewById(R.id.ivhead);
		username = (TextView) v.findViewById(R.id.desktop_top_name);
		lllytc.setOnClickListener(this);
		llgywm.setOnClickListener(this);
		llyqhy.setOnClickListener(this);
		llbbjc.setOnClickListener(this);
		lldtcx.setOnClickListener(this);
		llwdcz.setOnClickListener(this);
		llhcsc.setOnClickListener(this);
		llggzx.setOnClickListener(this);
		llgjnl.setOnClickListener(this);
		ivhead.setOnClickListener(this);
	}

	/**
	 * A non-empty nickname means a signed-in user. Names over 10 characters are cut, e.g. a
	 * 12-character name keeps its first 10 plus "...". A stored head string is Base64-decoded into
	 * a bitmap and cropped to a 120x120 thumbnail. Without a nickname the header shows "游客"
	 * followed by the stored userid.
	 */
	void inithead() {
		String name = userInfo.getString("nickname", "");
		if (!name.equals("")) {
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			username.setText(name);
			if (userInfo.getString("head", "").equals("")) {
				ivhead.setImageResource(R.drawable.v5_0_1_widget_default_head);
			} else {
				byte[] byte2 = Base64.decode(userInfo.getString("head", ""));
				// 生成位图
				Bitmap bitmap = BitmapFactory.decodeByteArray(byte2, 0,
						byte2.length);
				ivhead.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap,
						120, 120));
			}
		} else {
			username.setText("游客" + userInfo.getString("userid", ""));
			ivhead.setImageResource(R.drawable.v5_0_1_widget_default_head);
		}
	}

	public SampleMenuFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 9 from the profile screen (request 1) leads straight to Login. Result 1 from any
		// request redraws the header.
		if (requestCode == 1 && resultCode == 9) {
			startActivityForResult(new Intent(getActivity(), Login.class), 0);
		} else if (resultCode == 1) {
			inithead();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivhead:
			// Signed-out users go to Login with request 0; signed-in users go to the profile
			// screen with request 1, which is the request onActivityResult checks.
			if (userInfo.getString("nickname", "").equals("")) {
				startActivityForResult(new Intent(getActivity(), Login.class), 0);
			} else {
				startActivityForResult(new Intent(getActivity(), GRZL.class), 1);
			}
			break;
		case R.id.llgjnl:
			startActivity(new Intent(getActivity(), GJNLLIST1.class));
			break;
		case R.id.llggzx:
			startActivityForResult(new Intent(getActivity(), GGZXList.class), 0);
			break;
		case R.id.llhcsc:
			startActivityForResult(new Intent(getActivity(), SCLIST1.class), 0);
			break;
		case R.id.llwdcz:
			startActivityForResult(new Intent(getActivity(), AreaList.class), 0);
			break;
		case R.id.lldtcx:
			// The metro list opens only when the stored cityno equals "0371", which is also the
			// default when none is saved.
			String cityno=userInfo.getString("cityno", "0371");
			if(cityno.equals("0371")){
				startActivityForResult(new Intent(getActivity(), DtList1.class), 0);
			}else{
				AppUtil.showToast(getActivity(), "该城市未开通地铁...");
			}
			break;
		case R.id.llyqhy:
			startActivity(new Intent(getActivity(), FxMes.class));
			break;
		case R.id.lllytc:
			startActivity(new Intent(getActivity(), Suggestion.class));
			break;
		case R.id.llbbjc:
			sdjc=true;
			updateversion();
			break;
		case R.id.llgywm:
			startActivity(new Intent(getActivity(), About.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DemoApplication.getInstance().registerActivity(getActivity());
		// userInfo must be set before init and inithead, because inithead reads the nickname and
		// head from it.
		View v = inflater.inflate(R.layout.menu, null);
		userInfo = DemoApplication.getPreferences();
		init(v);
		inithead();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the header each time the menu returns, so login or profile changes made
		// elsewhere show up.
		inithead();
	}

}
