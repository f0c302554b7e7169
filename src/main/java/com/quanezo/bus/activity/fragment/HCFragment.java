/*
 * Drives the home screen: it binds the layout's views, routes their clicks to other screens or to
 * background tasks, and keeps a nearby-station poll running while the screen is visible.
 * onCreateView fires three one-shot requests: an announcement check, a version check and a visit
 * log. onResume reloads the background image, the latest announcement and the active-info logo,
 * then restarts the poll, which onPause cancels. The HCFragment$ tasks receive this fragment and
 * write into its package-visible views and userInfo preferences when they finish, so userInfo and
 * initlayout must be set up before any task starts.
 */
package com.quanezo.bus.activity.fragment;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.base.AnnouncementIfNewReqBean;
import bean.base.AnnouncementInfoReqBean;
import bean.base.VersionInfoReqBean;
import bean.base.VisitLogReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.CityList;
import com.quanezo.bus.activity.GGZXList;
import com.quanezo.bus.activity.GJNLLIST1;
import com.quanezo.bus.activity.HCQuery;
import com.quanezo.bus.activity.SCLIST1;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import util.AppUtil;
import util.AreaLocator;
import util.ShakeDetector;

public class HCFragment extends Fragment implements View.OnClickListener {
	public static final String DATA = "data";
	RelativeLayout btngg, ll1, ll2;
	LinearLayout rl, btnpy, btnnl, btnsc, llalert, llfjzd;
	TextView tv1, tv2, d1, d2, tvlocation, t1, tvalert, tvgg;
	Button btngetlocation;
	ProgressBar progressbar;
	GridView gridview;
	LayoutInflater inflater;
	public static List<String[]> list;
	File dir = null;
	File file = null;
	ProgressDialog progressDialog;
	SharedPreferences userInfo;
	int pageindex = 1, pagesum = 10;
	ImageView ggnotice, ivbg, ivhdlogo;

	Handler handler = new Handler();
	/**
	 * The poll runnable currently posted to handler; nearStation and nearStation1 replace it, and
	 * onPause removes it.
	 */
	Runnable updateThread;
	HCFragment$NearStationTask1 nst1;
	HCFragment$IfAnnouncementTask it;
	HCFragment$AnnouncementTask at;
	HCFragment$ActiveInfoTask ait;
	HCFragment$NearStationTask2 nst2;
	HCFragment$BigphotoTask1 bt1;
	boolean isalert = true;
	ShakeDetector mShakeListener = null;
	Vibrator mVibrator;

	@Override
	public void onClick(View v) {
		if (v == rl) {
			startActivity(new Intent(getActivity(), HCQuery.class));
		} else if (v == btngetlocation) {
			tvlocation.setText("正在定位...");
			// Clears the static AreaLocator.currentLocation before restarting the poll, so it no
			// longer holds the previous position.
			AreaLocator.currentLocation = null;
			nearStation();
		} else if (v == btnsc) {
			startActivity(new Intent(getActivity(), SCLIST1.class));
		} else if (v == btnnl) {
			startActivity(new Intent(getActivity(), GJNLLIST1.class));
		} else if (v == btngg) {
			// The unread-announcement marker is hidden as soon as the announcement list is opened.
			ggnotice.setVisibility(View.GONE);
			startActivity(new Intent(getActivity(), GGZXList.class));
		} else if (v == btnpy) {
			// A new task is made on each click, since an AsyncTask instance can execute only once.
			atk = new HCFragment$ArciyleTypeTask(this);
			atk.execute("ArciyleType", AppUtil.toJson(null));
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		DemoApplication.getInstance().registerActivity(getActivity());
		View view = inflater.inflate(R.layout.hc, container, false);
		// userInfo must be set before initlayout, which reads "cityname" from it, and before the
		// tasks started below.
		userInfo = DemoApplication.getPreferences();
		mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		initlayout(view);

		initnewsalert();
		updateversion();
		getuserinfo();

		return view;
	}

	private void getuserinfo() {
		VisitLogReqBean vl = new VisitLogReqBean();
		vl.setVersion(AppUtil.getVersionName());
		vl.setLat(userInfo.getString("lat", ""));
		vl.setLng(userInfo.getString("lng", ""));
		senduserinfotask = new HCFragment$SenduserinfoTask(this);
		// Reports the app version and the last saved lat/lng, which default to empty strings when
		// none are stored.
		senduserinfotask.execute("VisitLog", AppUtil.toJson(vl));
	}

	HCFragment$SenduserinfoTask senduserinfotask;

	/**
	 * 获取系统运行栈中运行的最上面的Activity.
	 * 
	 * @return Activity运行栈中运行的最上面的Activity包名和类名
	 */
	public String getactivityname() {
		ActivityManager am = (ActivityManager) getActivity().getSystemService(
				Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent; get(0) assumes the returned list is not
		// empty.
		List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		return taskInfo.get(0).topActivity.getClassName();
	}

	HCFragment$UpdateTask updatetask;

	private void updateversion() {
		VersionInfoReqBean vb = new VersionInfoReqBean();
		vb.setVersion(AppUtil.getVersionName());
		updatetask = new HCFragment$UpdateTask(this);
		updatetask.execute("Version", AppUtil.toJson(vb));
	}

	HCFragment$ArciyleTypeTask atk;

	void getnews() {
		AnnouncementInfoReqBean ab = new AnnouncementInfoReqBean();
		ab.setPageno(1);
		// Always asks for page 1 with 10 items; the pageindex and pagesum fields are not used
		// here.
		ab.setPagesize(10);
		at = new HCFragment$AnnouncementTask(this);
		at.execute("Announcement", AppUtil.toJson(ab));
	}

	void inithd() {
		ait = new HCFragment$ActiveInfoTask(this);
		// Passes null as the body, so the task's params[1] is null.
		ait.execute("Active", null);
	}

	void initlayout(View v) {
		llfjzd = (LinearLayout) v.findViewById(R.id.llfjzd);
		rl = (LinearLayout) v.findViewById(R.id.linenameRL);
		llalert = (LinearLayout) v.findViewById(R.id.llalert);
		tv1 = (TextView) v.findViewById(R.id.tv1);
		tv2 = (TextView) v.findViewById(R.id.tv2);
		d1 = (TextView) v.findViewById(R.id.d1);
		d2 = (TextView) v.findViewById(R.id.d2);
		tvalert = (TextView) v.findViewById(R.id.tvalert);
		ll1 = (RelativeLayout) v.findViewById(R.id.ll1);
		ll2 = (RelativeLayout) v.findViewById(R.id.ll2);
		ggnotice = (ImageView) v.findViewById(R.id.ggnotice);
		gridview = (GridView) v.findViewById(R.id.gridview);
		progressbar = (ProgressBar) v.findViewById(R.id.pb);
		btnsc = (LinearLayout) v.findViewById(R.id.btnsc);
		btngg = (RelativeLayout) v.findViewById(R.id.btngg);
		btnpy = (LinearLayout) v.findViewById(R.id.btnpy);
		btnnl = (LinearLayout) v.findViewById(R.id.btnnl);
		gridview = (GridView) v.findViewById(R.id.gridview);
		btngetlocation = (Button) v.findViewById(R.id.btngetlocation);
		tvlocation = (TextView) v.findViewById(R.id.tvlocation);
		t1 = (TextView) v.findViewById(R.id.t1);
		tvgg = (TextView) v.findViewById(R.id.tvgg);
		ivbg = (ImageView) v.findViewById(R.id.ivbg);
		ivhdlogo = (ImageView) v.findViewById(R.id.ivhdlogo);
		rl.setOnClickListener(this);
		btngetlocation.setOnClickListener(this);
		btnsc.setOnClickListener(this);
		btngg.setOnClickListener(this);
		btnpy.setOnClickListener(this);
		btnnl.setOnClickListener(this);
		// An empty or missing city name sends the user to pick a city, while onCreateView goes on
		// starting its tasks.
		if (userInfo.getString("cityname", "").equals("")) {
			startActivity(new Intent(getActivity(), CityList.class));
		}
	}

	void initnewsalert() {

		AnnouncementIfNewReqBean ab = new AnnouncementIfNewReqBean();
		// When no gglasttime has been saved, a fixed default date is sent in its place.
		if (userInfo.getString("gglasttime", "").equals("")) {
			ab.setLastdate("2000-01-01 01:00:00");
		} else {
			ab.setLastdate(userInfo.getString("gglasttime", ""));
		}
		it = new HCFragment$IfAnnouncementTask(this);
		it.execute("AnnouncementIfNew", AppUtil.toJson(ab));
	}

	void nearStation() {
		// Removing the previous runnable first keeps at most one poll pending on handler.
		handler.removeCallbacks(updateThread);
		updateThread = new HCFragment$NearStationPoll(this);
		handler.post(updateThread);
	}

	/**
	 * Same polling as nearStation, but HCFragment$NearStationPoll1 starts the locator only while
	 * isalert is true.
	 */
	void nearStation1() {
		handler.removeCallbacks(updateThread);
		updateThread = new HCFragment$NearStationPoll1(this);
		handler.post(updateThread);
	}

	public void startVibrato() {
		// The pattern waits 500 ms, vibrates 200 ms, pauses 500 ms and vibrates 200 ms; the repeat
		// index of -1 plays it only once.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the pending poll so it does not run while the fragment is paused; onResume posts a
		// new one.
		handler.removeCallbacks(updateThread);
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		if(userInfo.getString("cityimage", "").equals("")){
			ivbg.setBackgroundResource(R.drawable.bgtu);
		}else{
			// The saved cityimage value is loaded into ivbg instead of the default drawable.
			AppUtil.loadImage(ivbg, userInfo.getString("cityimage", ""), getActivity(), 0, 0);
		}
		// Announcements, the poll and the active-info logo refresh on every resume, not only when
		// the view is created.
		getnews();		
		nearStation();
		inithd();
		MobclickAgent.onResume(getActivity());
	}

}
