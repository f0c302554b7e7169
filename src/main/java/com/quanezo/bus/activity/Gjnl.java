/*
 * Edits one bus-line entry: a line, a stop (tvzd), a distance, a time and the weekdays it repeats
 * on. Most behaviour lives in listener classes that each receive this activity and work on its
 * fields. LineInfoTask loads a line's data by sending a JSON "LineInfo" request. A "value" extra
 * holding NLXX JSON prefills the screen and triggers that load. Returning from any activity
 * reloads the line from AppUtil.selectedLineName and AppUtil.selectedLineNo. Repeat days are
 * stored as a string of weekday indices in the "weekday" preference.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bean.NLXX;
import bean.bus.LineInfoReqBean;
import bean.bus.LineInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.CityCodeListAdapter;
import com.quanezo.bus.adapter.CityListAdapter2;
import com.quanezo.bus.database.CityLineDatabase;
import com.quanezo.bus.database.NearbyCityLineDatabase;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.AppUtil;

public class Gjnl extends Activity {
	TextView lineText, zdText, submitText, distanceText, timeText, transferText;
	ListView mainList, distanceList, nlplList;
	LineInfoTask lineTask;
	/**
	 * Indices 0 to 6 are Monday to Sunday, filled in onCreate. weekdaysText and the "weekday"
	 * preference both rely on these positions.
	 */
	List<WeekdayItem> weekdays = new ArrayList<WeekdayItem>();
	int selectedIndex = -1;
	boolean repeatFlag = true;
	String lineNo = "", lineName = "";
	ImageView switchImage;
	SharedPreferences prefs;
	LinearLayout mainLayout, zdLayout, transferLayout,
			distanceLayout, timeLayout;
	/**
	 * Both database helpers are built during field initialization, which is before onCreate runs.
	 */
	CityLineDatabase lineSelector = new CityLineDatabase(this);
	CityCodeListAdapter lineService;
	NearbyCityLineDatabase stopSelector = new NearbyCityLineDatabase(this);
	CityListAdapter2 stationService;
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	/**
	 * 24-hour pattern, for example "07:05".
	 */
	DateFormat timeFormat = new SimpleDateFormat("HH:mm");
	List<String> stationNames;
	List<String[]> stationLists;
	LineInfoRespBean.LineStation startStation, endStation, nearStation;
	String lineUd;

	/**
	 * Runs for every request and result code. Even a cancelled pick reloads line info from
	 * whatever AppUtil.selectedLineName and selectedLineNo hold.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The label shows the selected line's name, while the request below is keyed by its
		// number.
		lineText.setText(AppUtil.selectedLineName);
		lineName = AppUtil.selectedLineNo;
		LineInfoReqBean reqBean = new LineInfoReqBean();
		reqBean.setLinename(lineName);
		// lineud is always sent empty, here and in onCreate.
		reqBean.setLineud("");
		lineTask = new LineInfoTask(this);
		lineTask.execute("LineInfo", AppUtil.toJson(reqBean));
	}

	// 将已选中的星期拼成简称，全未选时返回"重复"
	public static String weekdaysText(List<WeekdayItem> weekdays) {
		String text = "";
		String code = "";
		// Appends each checked index as decimal digits. For example, Monday and Wednesday checked
		// give "02", which the tests below turn into "一 三 ". The contains tests are exact only
		// while every index is a single digit, as with the seven items built in onCreate.
		for (int i = 0; i < weekdays.size(); i++) {
			if (weekdays.get(i).checked) {
				code += i;
			}
		}
		// Labels are added in Monday-to-Sunday order no matter what order the digits appear in.
		// Each label keeps a trailing space.
		if (code.contains("0")) {
			text += "一 ";
		}
		if (code.contains("1")) {
			text += "二 ";
		}
		if (code.contains("2")) {
			text += "三 ";
		}
		if (code.contains("3")) {
			text += "四 ";
		}
		if (code.contains("4")) {
			text += "五 ";
		}
		if (code.contains("5")) {
			text += "六 ";
		}
		if (code.contains("6")) {
			text += "日 ";
		}
		if (text.equals("")) {
			text = "重复";
		}
		return text;
	}

	final void showTimePicker() {
		// Opens one minute after the calendar's time in 24-hour mode. For example, 08:30 opens at
		// 08:31.
		TimePickerDialog timePicker = new TimePickerDialog(this, timeSetListener,
				calendar.get(Calendar.HOUR_OF_DAY),
				(calendar.get(Calendar.MINUTE) + 1), true);
		timePicker.show();
	}

	TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjnl);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();
		mainLayout = (LinearLayout) findViewById(R.id.ll);
		transferLayout = (LinearLayout) findViewById(R.id.llcf);
		switchImage = (ImageView) findViewById(R.id.ivqh);
		submitText = (TextView) findViewById(R.id.btnsubmit);
		zdText = (TextView) findViewById(R.id.tvzd);
		transferText = (TextView) findViewById(R.id.tvcf);
		lineText = (TextView) findViewById(R.id.text);
		timeText = (TextView) findViewById(R.id.tvtime);
		distanceText = (TextView) findViewById(R.id.tvdistance);
		mainList = (ListView) findViewById(R.id.main_list);
		nlplList = (ListView) findViewById(R.id.nlpllist);
		distanceList = (ListView) findViewById(R.id.distance_list);
		zdLayout = (LinearLayout) findViewById(R.id.llzd);
		distanceLayout = (LinearLayout) findViewById(R.id.lldistance);
		timeLayout = (LinearLayout) findViewById(R.id.lltime);
		// Holds the indices of checked days as digits. For example, "024" checks Monday, Wednesday
		// and Friday, matching weekdaysText's encoding.
		String weekday = prefs.getString("weekday", "");
		// // 预定义
		weekdays.add(new WeekdayItem(this, "星期一", false));
		weekdays.add(new WeekdayItem(this, "星期二", false));
		weekdays.add(new WeekdayItem(this, "星期三", false));
		weekdays.add(new WeekdayItem(this, "星期四", false));
		weekdays.add(new WeekdayItem(this, "星期五", false));
		weekdays.add(new WeekdayItem(this, "星期六", false));
		weekdays.add(new WeekdayItem(this, "星期日", false));

		// Every weekday starts unchecked and is checked only if its index digit appears in the
		// stored string.
		for (int i = 0; i < weekdays.size(); i++)
			if (weekday.contains(i + "")) {
				weekdays.get(i).checked = true;
			}

		Bundle extras = this.getIntent().getExtras();
		// Without extras the screen starts blank, and no line info is requested until
		// onActivityResult.
		if (getIntent().getExtras() != null) {
			String line = extras.getString("value");
			Gson gson = new Gson();
			NLXX result = gson
					.fromJson(line, NLXX.class);
			lineText.setText(result.getLine());
			zdText.setText(result.getZd());
			distanceText.setText(result.getDistance());
			timeText.setText(result.getTime());
			// The repeat text comes from preferences through AppUtil.getRepeatDays, not from the
			// NLXX record.
			transferText.setText(AppUtil.getRepeatDays(prefs));
			lineUd = result.getLineud();
			// The line's number is kept in distance1. lineUd is kept, but the request below sends
			// an empty lineud.
			lineName = result.getDistance1();
			lineNo = result.getLineno();
			LineInfoReqBean reqBean = new LineInfoReqBean();
			reqBean.setLinename(lineName);
			reqBean.setLineud("");
			lineTask = new LineInfoTask(this);
			lineTask.execute("LineInfo", AppUtil.toJson(reqBean));
		}

		// The listeners are attached after the optional prefill. Each one holds this activity and
		// reads or changes its fields.
		mainLayout.setOnClickListener(new HcQueryClickListener(this));
		transferLayout.setOnClickListener(new ShowListClickListener(this));
		switchImage.setOnClickListener(new LineSwapClickListener(this));
		zdLayout.setOnClickListener(new StationSearchClickListener(this));
		timeLayout.setOnClickListener(new ReloadClickListener(this));
		distanceLayout.setOnClickListener(new StopCountClickListener(this));
		submitText.setOnClickListener(new SaveReminderClickListener(this));
		mainList.setOnItemClickListener(new StationItemClickListener(this));
		distanceList.setOnItemClickListener(new StationSelectListener(this));
		nlplList.setOnItemClickListener(new LineSelectListener(this));
	}



	@Override
	public void onPause() {

		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
