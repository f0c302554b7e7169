/*
 * Form for a new ad on the line picked earlier. onCreate requests that line's packets through a
 * PacketLoadTask, then wires the submit button, the image area and the date and time rows to their
 * listeners. The date and time pickers open on the shared calendar and report back through
 * DateSetListener and TimeSetListener2, with df and df2 as the date and time patterns. When a
 * started activity returns result code 0 and AppUtil.imagePaths is non-empty, the image stored
 * under the adimg preference is shown as a thumbnail.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import bean.account.PacketReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class Zg2 extends Activity {
	SharedPreferences prefs;

	Button submitButton;

	LinearLayout timeLayout;
	
	LinearLayout dayLayout;
	
	LinearLayout adLayout;
	
	ImageView adImage;
	
	RadioGroup radioGroup;
	
	TextView timeText;
	
	TextView dayText;
	
	EditText textInput;
	
	EditText linkInput;
	
	ProgressDialog progressDialog;
	
	PacketLoadTask packetTask;
	
	CityLineDatabase dbHelper = new CityLineDatabase(this);
	
	String defaultLineNo = "1";
	
	String defaultState = "9";
	
	String defaultUd = "1";
	
	Bundle extras;
	
	String tcCode, tcTime, tcPrice;
	
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Both pickers use this as their starting value.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	
	DateFormat df2 = new SimpleDateFormat("HH:mm");
	
	/**
	 * Built at field initialization with this activity, before onCreate runs.
	 */
	TimePickerDialog.OnTimeSetListener listener2 =
        new TimeSetListener2(this);
	
	DatePickerDialog.OnDateSetListener listener =
		new DateSetListener(this);
	

	/**
	 * The final true argument makes the picker use a 24-hour clock.
	 */
	final void showTimePicker() {
		TimePickerDialog picker = new TimePickerDialog(this, listener2, calendar
				.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),true);
		picker.show();
	}

	final void showDatePicker() {
		// Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so it passes
		// through unchanged.
		DatePickerDialog picker = new DatePickerDialog(this, listener, calendar
				.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH));
		picker.show();
	}
	
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 0 is Activity.RESULT_CANCELED, which is also the code returned when the started activity
		// finishes without calling setResult.
		if(resultCode == 0) {
			if(AppUtil.imagePaths.size() > 0) {
				adImage.setVisibility(View.VISIBLE);
				// The picture is decoded from the Base64 "adimg" preference. imagePaths only
				// decides whether it is shown.
				String head = prefs.getString("adimg", "");
				byte[] bytes = Base64.decode(head);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
				// extractThumbnail scales and center-crops the bitmap to exactly 300 by 300
				// pixels.
				adImage.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 300, 300));
			}
			
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zg2);
		
		AppUtil.initActivity(this);
		
		extras = this.getIntent().getExtras();
		// Reset on every create, so image paths left by an earlier screen don't make
		// onActivityResult show a picture.
		AppUtil.imagePaths = new ArrayList<String>();

		submitButton = (Button) findViewById(R.id.btnext);
		adImage = (ImageView) findViewById(R.id.ivad);

		prefs = DemoApplication.getPreferences();

		textInput = (EditText) findViewById(R.id.text);
		
		linkInput = (EditText) findViewById(R.id.link);
		
		timeText = (TextView) findViewById(R.id.tvtime);
		
		dayText = (TextView) findViewById(R.id.tvday);
		
		timeLayout = (LinearLayout) findViewById(R.id.lltime);
		
		adLayout = (LinearLayout) findViewById(R.id.llad);
		
		dayLayout = (LinearLayout) findViewById(R.id.llday);
		
		PacketReqBean packetReq = new PacketReqBean();
		
		// The packets offered on the line picked in Zg1.
		packetReq.setLineno(AppUtil.selectedLineNo);
		// The intent must carry extras; a null bundle throws here.
		packetReq.setLineud(extras.getString("lineud"));
		
		packetTask = new PacketLoadTask(this);
		// The request names the Packet method and carries the bean as JSON.
		packetTask.execute("Packet",AppUtil.toJson(packetReq));
		
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);

		submitButton.setOnClickListener(new AdSubmitClickListener(this));
		
		adLayout.setOnClickListener(new TakePhotoClickListener2(this));
		
		dayLayout.setOnClickListener(new ActionAClickListener(this));
		
		timeLayout.setOnClickListener(new ActionBClickListener(this));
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
