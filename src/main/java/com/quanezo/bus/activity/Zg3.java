/*
 * Confirmation screen for an ad order. It copies line, direction, packet time, ad time, link and
 * price from the intent extras into text views. It shows a thumbnail of the image at adpath and
 * hands the same extras to AdOrderSubmitClickListener for the add button. lookupLineNo maps a line
 * name to its number through the local database for the saved city.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bean.NLXX;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;
import com.quanezo.bus.database.NearbyCityLineDatabase;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class Zg3 extends Activity {
	SharedPreferences prefs;

	Button addButton;

	TextView lineNameText;

	TextView lineUdText;

	TextView timeText;

	TextView linkText;

	TextView tcText;

	TextView priceText;

	ImageView adImage;

	NLXX nearbyStation = new NLXX();

	String adPath;

	AdOrderSubmitTask submitTask;

	ProgressDialog progressDialog;

	NearbyCityLineDatabase nearbyDb = new NearbyCityLineDatabase(this);

	CityLineDatabase dbHelper = new CityLineDatabase(this);

	/**
	 * Returns the lineno of the last matching row, or an empty string when nothing matches. prefs
	 * must already be set by onCreate.
	 */
	String lookupLineNo(String name) {
		Cursor cur = dbHelper.queryLineNo(name, prefs
				.getString("cityname", "郑州"));
		
		String lineno = "";

		while (cur.moveToNext()) {
			lineno = cur.getString(cur
					.getColumnIndex("lineno"));
		}
		return lineno;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zg3);

		prefs = DemoApplication.getPreferences();

		AppUtil.initActivity(this);

		lineNameText = (TextView) findViewById(R.id.linename);

		lineUdText = (TextView) findViewById(R.id.lineud);

		timeText = (TextView) findViewById(R.id.time);

		tcText = (TextView) findViewById(R.id.tc);

		linkText = (TextView) findViewById(R.id.link);

		priceText = (TextView) findViewById(R.id.price);

		adImage = (ImageView) findViewById(R.id.ivad);

		Bundle extras = this.getIntent().getExtras();

		lineUdText.setText(extras.getString("lineudname"));

		tcText.setText(extras.getString("tctime"));

		timeText.setText(extras.getString("time"));

		linkText.setText(extras.getString("link"));

		// The price is shown with a leading minus, so a tcprice of 10 reads -10.
		priceText.setText("-" + extras.getString("tcprice"));

		lineNameText.setText(extras.getString("linename"));

		adPath = extras.getString("adpath");

		// Shows the raw image path to the user as a toast.
		AppUtil.showToast(this, adPath);

		// AppUtil.encodeImage yields Base64 text for the file at adPath, which is decoded back to
		// bytes and then to a bitmap.
		byte[] bytes = Base64.decode(AppUtil.encodeImage(adPath));
		
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// Scaled and center-cropped to exactly 300 by 300 pixels.
		adImage.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 300, 300));
		
		addButton = (Button) findViewById(R.id.btnadd);

		addButton.setOnClickListener(new AdOrderSubmitClickListener(Zg3.this, extras));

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
