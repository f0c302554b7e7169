/*
 * Edit screen for an existing ad order. The order arrives as JSON in the value extra and is parsed
 * with Gson. Its begin date and time fill the two picker rows, and the title and button are
 * relabelled for editing. The date and time pickers start from the shared calendar and report
 * through DateSetListener2 and TimeSetListener3, while the submit button, the image area and the
 * two rows are wired to their own listeners. A returning activity refreshes the thumbnail from the
 * adimg preference when AppUtil.imagePaths is non-empty.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.account.AdOrderInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class Zg4 extends Activity {
	SharedPreferences prefs;

	Button submitButton;

	LinearLayout timeLayout;
	
	LinearLayout dayLayout;
	
	LinearLayout adLayout;
	
	ImageView adImage;
	
	TextView timeText;
	
	TextView dayText;
	
	AdOrderInfoRespBean.AdOrder adOrder;
	
	TextView titleText;
	
	ProgressDialog progressDialog;
	
	AdOrderReSubmitTask resubmitTask;
	
	Bundle extras;
	
	String state;
	
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	
	DateFormat df2 = new SimpleDateFormat("HH:mm");
	
	TimePickerDialog.OnTimeSetListener listener2 =
        new TimeSetListener3(this);
	
	DatePickerDialog.OnDateSetListener listener =
		new DateSetListener2(this);
	

	/**
	 * Uses a 24-hour clock, starting from the calendar's current hour and minute.
	 */
	final void showTimePicker() {
		TimePickerDialog picker = new TimePickerDialog(this, listener2, calendar
				.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),true);
		picker.show();
	}

	final void showDatePicker() {
		// Calendar.MONTH is zero-based, as DatePickerDialog expects.
		DatePickerDialog picker = new DatePickerDialog(this, listener, calendar
				.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH));
		picker.show();
	}
	
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 0 is Activity.RESULT_CANCELED. Only that result code refreshes the image, and it is
		// taken from the "adimg" preference.
		if(resultCode == 0) {
			// imagePaths is not reset in this class, so a path left by an earlier screen also
			// counts here.
			if(AppUtil.imagePaths.size() > 0) {
				adImage.setVisibility(View.VISIBLE);
				String head = prefs.getString("adimg", "");
				byte[] bytes = Base64.decode(head);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
				// Scaled and center-cropped to exactly 300 by 300 pixels.
				adImage.setImageBitmap(
						ThumbnailUtils.extractThumbnail(bitmap, 300, 300));
			}
			
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zg4);
		
		AppUtil.initActivity(this);
		
		extras = this.getIntent().getExtras();
		
		Gson gson = new Gson();
		// Gson returns null for a null string, so a missing value extra leaves adOrder null, and
		// the next use of it throws.
		adOrder = gson.fromJson(extras.getString("value"), AdOrderInfoRespBean.AdOrder.class);

		submitButton = (Button) findViewById(R.id.btnext);
		adImage = (ImageView) findViewById(R.id.ivad);

		prefs = DemoApplication.getPreferences();

		timeText = (TextView) findViewById(R.id.tvtime);
		
		titleText = (TextView) findViewById(R.id.tvtitle);
		
		dayText = (TextView) findViewById(R.id.tvday);
		
		timeLayout = (LinearLayout) findViewById(R.id.lltime);
		
		adLayout = (LinearLayout) findViewById(R.id.llad);
		
		dayLayout = (LinearLayout) findViewById(R.id.llday);
		
		// begindate must hold a day and a time separated by a space. With no space, datetime[1]
		// throws ArrayIndexOutOfBoundsException, and any text after a second space is dropped.
		String[] datetime = adOrder.getBegindate().split(" ");
		
		dayText.setText(datetime[0]);
		timeText.setText(datetime[1]);
		titleText.setText("广告修改");
		submitButton.setText("提交");
		
		state = adOrder.getState();
		
		// For state "9" the image row is hidden, so its RetakePhotoClickListener cannot be
		// reached. A null state throws here.
		if(state.equals("9")) {
			adLayout.setVisibility(View.GONE);
		}
		

		submitButton.setOnClickListener(new AdOrderReSubmitClickListener(this));
		
		adLayout.setOnClickListener(new RetakePhotoClickListener(this));
		
		dayLayout.setOnClickListener(new SecondActionAClickListener(this));
		
		timeLayout.setOnClickListener(new SecondActionBClickListener(this));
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
