/*
 * Collects a password (entered twice), nickname, birthday, sex and avatar, checks them in a fixed
 * order, and sends them as a JSON "PerfectInfo" request through CompleteInfoTask. The avatar is
 * chosen in TakephotoCut, started for a result, and its picture comes back through the "head"
 * preference as Base64 rather than through the intent. The birthday comes from a DatePickerDialog
 * whose listener holds this activity. When the activity is started with any extras, the fields are
 * prefilled from preferences.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import bean.account.PerfectInfoReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.TakephotoCut;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.kobjects.base64.Base64;

import util.AppUtil;

// 填写个人资料
public class GRZX extends Activity implements View.OnClickListener {
	/**
	 * Handles only result code 0, and only when AppUtil.imagePaths has an entry. The picture is
	 * read back from the "head" preference as Base64, not from the returned intent.
	 */
	Button submitButton;
	EditText nicknameEdit, passwordEdit, confirmPasswordEdit, birthdayEdit;
	CheckBox sexCheckBox;
	ImageView avatarView, headPreview;
	SharedPreferences prefs;
	CompleteInfoTask submitTask;
	ProgressDialog progressDialog;
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Supplies the date picker's initial year, month and day.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	Bundle extras;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == 0) {
			// A non-empty AppUtil.imagePaths marks that a photo was actually picked. With no
			// entry, the result changes nothing on screen.
			if (AppUtil.imagePaths.size() > 0) {
				String top = prefs.getString("head", "");
				// 按Base64算法解码数据内容至byte数组
				byte[] bytes = Base64.decode(top);
				// After a pick the preview replaces avatarView, which is also the click target
				// that opens TakephotoCut. Once it is GONE, it can no longer be tapped.
				headPreview.setVisibility(ImageView.VISIBLE);
				avatarView.setVisibility(ImageView.GONE);
				// 将字节数组转换为Image对象，可用于和视图显示
				Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				// Scales and centre-crops the bitmap to 120x120 pixels.
				headPreview.setImageBitmap(ThumbnailUtils
						.extractThumbnail(bmp, 120, 120));
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			// The checks run in this order, and only the first failure is shown. For example, an
			// empty password with a different confirmation reports only the missing password.
			if (passwordEdit.getText().toString().equals("")) {
				AppUtil.showToast(GRZX.this, "请输入密码");
			} else if (!passwordEdit.getText().toString()
			// 密码确认
					.equals(confirmPasswordEdit.getText().toString())) {
				AppUtil.showToast(GRZX.this, "密码两次输入不一致");
			} else if (prefs.getString("head", "").equals("")) {
				AppUtil.showToast(GRZX.this, "请上传头像");
			} else if (nicknameEdit.getText().toString().trim().equals("")) {
				// Only the nickname is trimmed, so a nickname of spaces counts as empty. A
				// password of spaces passes.
				AppUtil.showToast(GRZX.this, "请填写昵称");
			} else if (birthdayEdit.getText().toString().equals("")) {
				AppUtil.showToast(GRZX.this, "请填写生日");
			} else {
				try {
					// An empty imagePaths list makes get(0) throw inside this try. That exception
					// is printed like any other failure, and the submission still goes ahead.
					AppUtil.processPhoto(AppUtil.imagePaths.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				PerfectInfoReqBean reqBean = new PerfectInfoReqBean();
				reqBean.setPassword(passwordEdit.getText().toString());
				// userid must hold a decimal long. An empty or non-numeric value throws
				// NumberFormatException, which is not caught here.
				reqBean.setId(Long.parseLong(prefs.getString("userid", "")));
				reqBean.setNickname(nicknameEdit.getText().toString());
				// Read after processPhoto has run, so whatever "head" holds at this point is what
				// gets sent.
				reqBean.setHeadpic(prefs.getString("head", ""));
				// Checked sends 0 and unchecked sends 1. onCreate checks the box when the stored
				// sex is "女".
				reqBean.setSex(sexCheckBox.isChecked() ? 0 : 1);
				reqBean.setBirth(birthdayEdit.getText().toString());
				submitTask = new CompleteInfoTask(GRZX.this);
				submitTask.execute("PerfectInfo",
						AppUtil.toJson(reqBean));
			}
		} else if (view == avatarView) {
			// Request code 0. onActivityResult looks only at the result code, not the request
			// code.
			startActivityForResult(new Intent(this, TakephotoCut.class), 0);
		} else if (view == birthdayEdit) {
			showDatePicker();
		}
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new RegisterDateSetListener(
			this);

	private void showDatePicker() {
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
		DatePickerDialog datePicker = new DatePickerDialog(this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bqxx);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();
		submitButton = (Button) findViewById(R.id.btnsubmit);
		nicknameEdit = (EditText) findViewById(R.id.edtnickname);
		passwordEdit = (EditText) findViewById(R.id.edtpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.edtpassword1);
		birthdayEdit = (EditText) findViewById(R.id.edtbirthday);
		sexCheckBox = (CheckBox) findViewById(R.id.cbsex);
		avatarView = (ImageView) findViewById(R.id.ivhead);
		headPreview = (ImageView) findViewById(R.id.ivheadimg);
		avatarView.setOnClickListener(this);
		birthdayEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		extras = this.getIntent().getExtras();

		// Any extras at all trigger the prefill. The values themselves come from preferences, not
		// from the bundle.
		if (extras != null) {
			sexCheckBox.setChecked(prefs.getString("sex", "").equals("女"));
			birthdayEdit.setText(prefs.getString("birth", ""));
			nicknameEdit.setText(prefs.getString("nickname", ""));
			// 上传按钮图片
			byte[] top = Base64.decode(prefs.getString("head", ""));
			// 将字节数组转换为Image对象，可用于和视图显示
			Bitmap b = BitmapFactory.decodeByteArray(top, 0, top.length);
			// Prefill puts the stored head into avatarView. A fresh pick in onActivityResult shows
			// it in headPreview instead.
			avatarView.setImageBitmap(ThumbnailUtils.extractThumbnail(b, 120,
					120));
		}
	}



	public static String pendingValue = "";

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume below so that Umeng analytics can time the visit to
		// this screen.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
