/*
 * Profile screen: onCreate fills sex, birthday, nickname, email, signature (stored as xq) and
 * avatar from SharedPreferences, and click listeners open the editors. Each editor's result comes
 * back through onActivityResult. It reads the new value from AppUtil.resultText, shows it and
 * saves it to preferences. It then sends only that field in a ModifyInfo request through
 * ModifyInfoTask. A result code of 9 means there is nothing to apply; this screen itself reports 9
 * after a password change and 0 on back.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.account.ModifyInfoReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class GRZL extends Activity {

	RelativeLayout headLayout, sexLayout, birthLayout, emailLayout,
			signatureLayout;
	TextView sexView, birthView, nicknameView, passwordView, signatureView,
			emailView;
	SharedPreferences prefs;
	ImageView headImage;
	Button logoutButton;
	ModifyInfoTask updateTask;
	DateFormat dateFormat ;
	Calendar calendar;
	DatePickerDialog.OnDateSetListener dateListener;
	
	/**
	 * showDatePicker opens the dialog only while this flag is true.
	 */
	boolean pickerEnabled = true;

	public GRZL() {
		super();
		// Birthdays use year-month-day text, for example 1990-01-01.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance(Locale.CHINA);
		dateListener = new BirthDateSetListener(GRZL.this);
	}

	final void showDatePicker() {
		if (pickerEnabled) {
			// The dialog always opens on 1 January 1990 rather than on the stored birthday.
			new DatePickerDialog(GRZL.this, dateListener, 1990,
					calendar.JANUARY, 1).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 to 4 are checked first, and only when none matches does the chain move
		// on to result codes 0, 1 and 2. For example, request 2 with result 5 saves a nickname,
		// while request 7 with result 1 sets the sex to male and sends "1".
		if (resultCode != 9) {
			ModifyInfoReqBean modifyInfoReqBean = new ModifyInfoReqBean();
			if (requestCode == 1) {
				emailView.setText(AppUtil.resultText);
				modifyInfoReqBean.setEmail(emailView.getText().toString());
				prefs.edit().putString("email", emailView.getText().toString())
						.commit();
			} else if (requestCode == 2) {
				nicknameView.setText(AppUtil.resultText);
				modifyInfoReqBean.setNickname(nicknameView.getText().toString());
				prefs.edit()
						.putString("nickname",
								nicknameView.getText().toString()).commit();
			} else if (requestCode == 3) {
				signatureView.setText(AppUtil.resultText);
				modifyInfoReqBean.setSignature(signatureView.getText()
						.toString());
				prefs.edit().putString("xq", signatureView.getText().toString())
						.commit();
			} else if (requestCode == 4) {
				// The password goes into the request but not into preferences. The nickname
				// preference is blanked, result 9 is set and the screen finishes, but the update
				// task below still starts.
				modifyInfoReqBean.setPassword(AppUtil.resultText);
				prefs.edit().putString("nickname", "").commit();
				setResult(9);
				finish();
			} else if (resultCode == 0) {
				// The new avatar is read back from the "head" preference, not from the returned
				// Intent, and only when AppUtil.imagePaths is non-empty; otherwise the request
				// goes out with no field set.
				if (AppUtil.imagePaths.size() > 0) {
					byte[] data1 = Base64.decode(prefs.getString("head", ""));
					Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0,
							data1.length);
					headImage.setImageBitmap(ThumbnailUtils.extractThumbnail(
							bitmap, 120, 120));
					modifyInfoReqBean.setHeadpic(prefs.getString("head", ""));
				}
			} else if (resultCode == 1) {
				// The server gets "1" for male and "0" for female, while the view and the
				// preference keep the Chinese label.
				modifyInfoReqBean.setSex("1");
				sexView.setText("男");
				prefs.edit().putString("sex", "男").commit();
			} else if (resultCode == 2) {
				modifyInfoReqBean.setSex("0");
				sexView.setText("女");
				prefs.edit().putString("sex", "女").commit();
			}
			updateTask = new ModifyInfoTask(GRZL.this);
			updateTask.execute("ModifyInfo", AppUtil.toJson(modifyInfoReqBean));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grzl);

		AppUtil.initActivity(GRZL.this);

		DemoApplication.getInstance().registerActivity(
				GRZL.this);
		
		prefs = DemoApplication.getPreferences();

		sexView = (TextView) findViewById(R.id.tvxb);
		birthView = (TextView) findViewById(R.id.tvsr);
		nicknameView = (TextView) findViewById(R.id.tvnc);
		logoutButton = (Button) findViewById(R.id.btnzx);
		signatureView = (TextView) findViewById(R.id.tvxq);
		passwordView = (TextView) findViewById(R.id.tvxgmm);
		emailView = (TextView) findViewById(R.id.tvmail);
		headLayout = (RelativeLayout) findViewById(R.id.rlhead);
		sexLayout = (RelativeLayout) findViewById(R.id.rlsex);
		birthLayout = (RelativeLayout) findViewById(R.id.rlbirth);
		emailLayout = (RelativeLayout) findViewById(R.id.rlmail);
		signatureLayout = (RelativeLayout) findViewById(R.id.rlxq);
		headImage = (ImageView) findViewById(R.id.ivhead);

		sexView.setText(prefs.getString("sex", ""));
		birthView.setText(prefs.getString("birth", ""));
		nicknameView.setText(prefs.getString("nickname", ""));
		emailView.setText(prefs.getString("email", ""));
		signatureView.setText(prefs.getString("xq", ""));
		// An empty head preference means there is no avatar, so the bundled default image is
		// shown.
		if (prefs.getString("head", "").equals("")) {
			headImage.setImageResource(R.drawable.v5_0_1_widget_default_head);
		} else {
			// 头像以Base64字符串保存，解码后生成缩略图
			byte[] data = Base64.decode(prefs.getString("head", ""));
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Scales and crops to 120 by 120, the same size used after a new avatar is picked.
			headImage.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap,
					120, 120));
		}

		logoutButton.setOnClickListener(new LogoutClickListener(GRZL.this));
		passwordView.setOnClickListener(new ChangePasswordClickListener(GRZL.this));
		headLayout.setOnClickListener(new HeadPhotoClickListener(GRZL.this));
		headImage.setOnClickListener(new AvatarPickClickListener(GRZL.this));
		sexLayout.setOnClickListener(new SexClickListener(GRZL.this));
		// The birthday row gets RefreshClickListener, while headLayout and headImage each get a
		// different listener.
		birthLayout.setOnClickListener(new RefreshClickListener(GRZL.this));
		emailLayout.setOnClickListener(new ChangeEmailClickListener(GRZL.this));
		nicknameView.setOnClickListener(new ChangeNameClickListener(GRZL.this));
		signatureLayout.setOnClickListener(new ShareMoodClickListener(GRZL.this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports result 0 to the caller, then finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(0);
			finish();
		}
		return false;
	}
	
    /**友盟统计*/
	@Override  
    public void onPause() {  
        super.onPause();  
        com.umeng.analytics.MobclickAgent.onPause(GRZL.this); 
    }  
    @Override  
    public void onResume() {  
        super.onResume();  
        com.umeng.analytics.MobclickAgent.onResume(GRZL.this);  
    }  
}
