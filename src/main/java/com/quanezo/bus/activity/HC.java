/*
 * Acts as a hub screen: its clicks either open other activities or start network tasks whose JSON
 * bodies use the "lat" and "lng" preferences. onCreate asks AnnouncementCheckTask whether any
 * announcement is newer than the stored "gglasttime". It also posts NearStationLocateRunnable once
 * to the main-thread handler. Results are told apart by request code: 1 is the QR scanner, whose
 * text opens LLQ through AppUtil.pageUrl. Any other request code, meaning a return from the
 * announcement or coupon list, hides the announcement notice image.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.WZXX;
import bean.base.AnnouncementIfNewReqBean;
import bean.bus.NearLineReqBean;
import bean.bus.NearStationReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.wyy.twodimcode.CaptureActivity;

import java.io.File;
import java.util.List;

import util.AppUtil;
import util.CityLocator;

public class HC extends Activity implements View.OnClickListener {
	View scButton, ggButton, captureButton, couponButton, pyButton,
			locationButton, nearStationButton;
	NearStationLoadTask arciyleTask;
	NearStationTask nearStationTask;
	NearLineTask nearLineTask;
	ArciyleTypeTask arciyleTaskHolder;
	AnnouncementCheckTask announcementTask;
	View lineNameLayout;
	TextView tv1, tv2, t1Text, d1Text, d2Text, locationText, ggText;
	View ll1, ll2;
	GridView gridView;
	ProgressBar progressBar;
	ImageView ggNoticeImage, talkImage, mapImage;
	File photoFile = null, cropFile = null;
	private File tempFile = null;
	/**
	 * Created while the activity is constructed on the main thread, so anything posted to it runs
	 * on the UI thread.
	 */
	Handler handler = new Handler();
	Runnable pollRunnable;
	public SharedPreferences prefs;
	ProgressDialog loadingDialog;
	public static List<String[]> cachedLines;
	int page = 1;
	int pageSize = 10;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Request 1 is the scanner. Its text reaches LLQ only through the static
		// AppUtil.pageUrl, which is set before LLQ starts.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = result.getExtras();
				String scanResult = bundle.getString("result");
				// Only storing pageUrl and starting LLQ are inside the try.
				try {
					AppUtil.pageUrl = scanResult;
					Intent i = new Intent(HC.this, LLQ.class);
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Runs for every other request code and every result code. The announcement and coupon
			// lists both use 0, so backing out of either one still hides the notice.
			ggNoticeImage.setVisibility(View.GONE);
		}

	}
	@Override
	public void onClick(View view) {
		if (view == lineNameLayout) {
			Intent i = new Intent(HC.this, HCQuery.class);
			startActivity(i);
		} else if (view == locationButton) {// 重新定位
			locationText.setText("正在定位...");
			// Resets AppUtil.currentLocation to a new WZXX before CityLocator starts. The progress
			// bar and the location text are handed to the locator.
			AppUtil.currentLocation = new WZXX();
			new CityLocator(this, true, progressBar, locationText).start();

		} else if (view == scButton) {
			startActivity(new Intent(HC.this, SCLIST1.class));
		} else if (view == ggButton) {
			startActivityForResult(new Intent(HC.this,
					GGZXList.class), 0);
		} else if (view == couponButton) {
			startActivityForResult(new Intent(HC.this,
					CouponList.class), 0);
		} else if (view == captureButton) {
			Intent intent = new Intent(HC.this,
					CaptureActivity.class);
			startActivityForResult(intent, 1);
		} else if (view == nearStationButton) {
			NearStationReqBean reqBean = new NearStationReqBean();
			// Sends the stored lat and lng as they are. Unlike the map branch, this branch does
			// not first check whether a position exists.
			reqBean.setLat(prefs.getString("lat", ""));
			reqBean.setLng(prefs.getString("lng", ""));
			nearStationTask = new NearStationTask(this);
			nearStationTask.execute("NearStation",
					AppUtil.toJson(reqBean));
		} else if (view == pyButton) {
			arciyleTaskHolder = new ArciyleTypeTask(HC.this);
			// Passes null to toJson as the request body.
			arciyleTaskHolder.execute("ArciyleType", AppUtil
					.toJson(null));
		} else if (view == talkImage) {
			AppUtil.openTalk(HC.this, t1Text);
		} else if (view == mapImage) {
			// An empty "lat" means no position has been stored yet. In that case only a toast is
			// shown and no request is sent.
			if (prefs.getString("lat", "").equals("")) {
				AppUtil.showToast(HC.this, "正在获取您的位置");
			} else {
				NearLineReqBean reqBean = new NearLineReqBean();
				reqBean.setLat(prefs.getString("lat", ""));
				reqBean.setLng(prefs.getString("lng", ""));
				nearLineTask = new NearLineTask(this);
				nearLineTask.execute("NearLine", AppUtil
						.toJson(reqBean));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hc);
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		d1Text = (TextView) findViewById(R.id.d1);
		d2Text = (TextView) findViewById(R.id.d2);
		ll1 = (View) findViewById(R.id.ll1);
		ll2 = (View) findViewById(R.id.ll2);
		lineNameLayout = (View) findViewById(R.id.linenameRL);
		ggNoticeImage = (ImageView) findViewById(R.id.ggnotice);
		talkImage = (ImageView) findViewById(R.id.ivtalk);
		mapImage = (ImageView) findViewById(R.id.btnmap);
		gridView = (GridView) findViewById(R.id.gridview);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		scButton = (View) findViewById(R.id.btnsc);
		ggButton = (View) findViewById(R.id.btngg);
		pyButton = (View) findViewById(R.id.btnpy);
		gridView = (GridView) findViewById(R.id.gridview);
		locationButton = (Button) findViewById(R.id.btngetlocation);
		locationText = (TextView) findViewById(R.id.tvlocation);
		t1Text = (TextView) findViewById(R.id.t1);
		ggText = (TextView) findViewById(R.id.tvgg);
		captureButton = (View) findViewById(R.id.btnsys);
		couponButton = (View) findViewById(R.id.btnyhq);
		nearStationButton = (View) findViewById(R.id.btnfjzd);
		lineNameLayout.setOnClickListener(this);
		talkImage.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		scButton.setOnClickListener(this);
		mapImage.setOnClickListener(this);
		ggButton.setOnClickListener(this);
		pyButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		nearStationButton.setOnClickListener(this);
		couponButton.setOnClickListener(this);
		// Layout hc is shared with HCFragment, which wires none of these: they start hidden there.
		talkImage.setVisibility(View.VISIBLE);
		mapImage.setVisibility(View.VISIBLE);
		captureButton.setVisibility(View.VISIBLE);
		nearStationButton.setVisibility(View.VISIBLE);
		couponButton.setVisibility(View.VISIBLE);
		AnnouncementIfNewReqBean reqBean = new AnnouncementIfNewReqBean();
		// On first use there is no stored time, so a fixed early date is sent and every later
		// announcement counts as new. Otherwise the stored "gglasttime" is sent in the same
		// "yyyy-MM-dd HH:mm:ss" form.
		if (prefs.getString("gglasttime", "").equals("")) {
			reqBean.setLastdate("2000-01-01 01:00:00");
		} else {
			reqBean.setLastdate(prefs.getString("gglasttime", ""));
		}
		announcementTask = new AnnouncementCheckTask(this);
		announcementTask.execute("AnnouncementIfNew",
				AppUtil.toJson(reqBean));
		// Gets this activity so that it can reach its fields.
		pollRunnable = new NearStationLocateRunnable(this);

		// Posted once, so it runs from the main-thread queue after onCreate and the rest of
		// startup finish.
		handler.post(pollRunnable);
	}



	@Override
	public void onPause() {

		super.onPause();
		// Paired with MobclickAgent.onResume so that Umeng analytics can time this screen.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
