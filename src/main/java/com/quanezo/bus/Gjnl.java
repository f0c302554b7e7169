/*
 * Edits a reminder entry for a bus line. The entry holds a line, a station, a distance, a time and
 * the weekdays it repeats on. onCreate fills the screen from a JSON extra and restores the checked
 * weekdays from preferences. It then hands each click to a listener class that gets this activity,
 * so those classes read and write its fields. When a picked line comes back through
 * onActivityResult, the line number is looked up in the local database and a LineInfoLoadTask
 * fetches that line's stations.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.NLXX;
import bean.bus.LineInfoReqBean;
import bean.bus.LineInfoRespBean;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.AppUtil;
import util.DataHelper;
import util.DbHelper;

public class Gjnl extends Activity {

	RelativeLayout root;
	LinearLayout transferLayout;
	LinearLayout zdLayout;
	LinearLayout distanceLayout;
	LinearLayout timeLayout;

	/**
	 * Set from the entry extra. It stays empty when the activity starts without extras.
	 */
	String lineNo = "";
	String selectedName = "";
	String lineDirection;
	List<String[]> rows;
	List<String> names;
	LineInfoRespBean.LineStation firstStation;
	LineInfoRespBean.LineStation lastStation;
	LineInfoRespBean.LineStation startStation;
	LineInfoTask lineAdapter;

	LineInfoLoadTask lineTask;
	ImageView swapIcon;
	Button submitButton;
	TextView stationText;
	TextView transferText;
	TextView lineText;
	TextView timeText;
	TextView distanceText;
	ListView mainList;
	ListView nlplList;
	ListView distanceList;
	StationListAdapter stationAdapter;

	SharedPreferences prefs;
	DbHelper database = new DbHelper(this);
	DataHelper helper = new DataHelper(this);

	/**
	 * There are seven items, Monday first. A weekday's position in this list is the digit saved in
	 * the "weekday" preference.
	 */
	List<WeekdayItem> weekdays = new ArrayList<WeekdayItem>();
	int selectedIndex = -1;

	/**
	 * Supplies the starting hour and minute when the time picker opens.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	DateFormat timeFormat = new SimpleDateFormat("HH:mm");

	/**
	 * Collects the indexes of the checked items into a digit string, then adds one day label per
	 * digit in fixed Monday-to-Sunday order. For example, checking items 0 and 2 gives "02", which
	 * becomes the Monday and Wednesday labels, each followed by a space. If nothing is checked,
	 * the placeholder label is returned. Indexes of 10 or more would break the digit check, so the
	 * list must stay at seven items.
	 */
	public static String formatWeekdays(List<WeekdayItem> wd) {
		String val = "";
		for (int i = 0; i < wd.size(); i++) {
			if (wd.get(i).checked) {
				val += i;
			}
		}
		String val2 = "";
		if (val.contains("0")) {
			val2 += "一 ";
		}
		if (val.contains("1")) {
			val2 += "二 ";
		}
		if (val.contains("2")) {
			val2 += "三 ";
		}
		if (val.contains("3")) {
			val2 += "四 ";
		}
		if (val.contains("4")) {
			val2 += "五 ";
		}
		if (val.contains("5")) {
			val2 += "六 ";
		}
		if (val.contains("6")) {
			val2 += "日 ";
		}
		if (val2.equals(""))
			val2 = "重复";
		return val2;
	}

	TimePickerDialog.OnTimeSetListener timeListener = new TimeSetListener(this);

	/**
	 * The picker opens at the calendar's current hour and minute, in 24-hour mode, and reports the
	 * chosen time to timeListener.
	 */
	final void showTimePicker() {
		new TimePickerDialog(this, timeListener,
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), true).show();
	}

	/**
	 * Returns null for a blank name, when no row matches, or when the query throws. If several
	 * rows match, the loop keeps the last row's lineno. The database is closed after each
	 * successful lookup.
	 */
	public String findLineNo(String line) {
		String lineNo = null;
		if (!"".equals(line.trim())) {
			try {
				Cursor cr = database.queryLineNo(line,
						prefs.getString("cityname", "郑州"));
				while (cr.moveToNext()) {
					lineNo = cr.getString(cr.getColumnIndex("lineno"));
				}
				cr.close();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lineNo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// AppUtil.selectedLine is a shared static. The picker screen is expected to set it before
		// this result comes back, so requestCode and resultCode are not checked.
		lineText.setText(AppUtil.selectedLine);

		LineInfoReqBean clReq = new LineInfoReqBean();
		clReq.setLinename(findLineNo(AppUtil.selectedLine));
		String ud = "";
		// The direction is left empty, so the request names only the line.
		clReq.setLineud(ud);

		lineTask = new LineInfoLoadTask(this);
		lineTask.execute(
				new String[] { "LineInfo", AppUtil.buildRequest(clReq) });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjnl);

		AppUtil.initActivity(this);

		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		root = (RelativeLayout) findViewById(R.id.ll);
		transferLayout = (LinearLayout) findViewById(R.id.llcf);
		swapIcon = (ImageView) findViewById(R.id.ivqh);
		submitButton = (Button) findViewById(R.id.btnsubmit);
		stationText = (TextView) findViewById(R.id.tvzd);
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

		// Missing preferences give "", which leaves every day unchecked.
		String days = prefs.getString("weekday", "");
		weekdays.add(new WeekdayItem(this, "星期一", false));
		weekdays.add(new WeekdayItem(this, "星期二", false));
		weekdays.add(new WeekdayItem(this, "星期三", false));
		weekdays.add(new WeekdayItem(this, "星期四", false));
		weekdays.add(new WeekdayItem(this, "星期五", false));
		weekdays.add(new WeekdayItem(this, "星期六", false));
		weekdays.add(new WeekdayItem(this, "星期日", false));

		// A day is checked if its index digit appears anywhere in the saved string. For example,
		// "14" checks the second and fifth items.
		for (int i = 0; i < weekdays.size(); i++) {
			if (days.contains(i + "")) {
				weekdays.get(i).checked = true;
			}
		}

		Bundle extras = getIntent().getExtras();
		// The entry comes as JSON under "value". A bundle without that key gives a null string to
		// Gson.
		if (extras != null) {
			Gson gson = new Gson();
			NLXX nl = gson.fromJson(extras.getString("value"), NLXX.class);

			lineText.setText(nl.getLine());
			stationText.setText(nl.getZd());
			distanceText.setText(nl.getDistance());
			timeText.setText(nl.getTime());

			transferText.setText(AppUtil.cityName(prefs));

			// The direction and line number from the entry are kept for later requests, because
			// the text views show only display values.
			lineDirection = nl.getLineud();
			lineNo = nl.getLineno();
		}

		root.setOnClickListener(new GjnlRootClickListener(this));
		transferLayout.setOnClickListener(new GjnlTransferClickListener(this));
		swapIcon.setOnClickListener(new GjnlSwapClickListener(this));
		zdLayout.setOnClickListener(new GjnlStationClickListener(this));
		timeLayout.setOnClickListener(new GjnlTimeClickListener(this));
		distanceLayout.setOnClickListener(new GjnlDistanceClickListener(this));
		submitButton.setOnClickListener(new GjnlSubmitClickListener(this));

		mainList.setOnItemClickListener(new GjnlMainItemClickListener(this));
		distanceList
				.setOnItemClickListener(new GjnlDistanceItemClickListener(this));
		nlplList.setOnItemClickListener(new GjnlNlplItemClickListener(this));

	}
}
