/*
 * Login screen that binds the user and password fields. Clicks on login, register and the
 * forgot-password link go to separate listener classes, each given this activity. When any
 * activity started from here returns, whatever its result code, this screen reports result 1 to
 * its own caller and closes.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

// 登录
public class Login extends Activity {
	EditText userEdit;
	EditText passwordEdit;
	TextView forgotPasswordView; // 忘记密码
	Button loginButton;
	Button registerButton;
	LoginTask loginHandler;
	SharedPreferences prefs;
	/**
	 * requestCode, resultCode and data are all ignored; only the fact that a started activity came
	 * back decides what happens.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.setResult(1);		
		this.finish(); 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		DemoApplication.getInstance().registerActivity(this);
		AppUtil.initActivity(this);
		// prefs holds the application-wide SharedPreferences; it is set before the listeners that
		// receive this activity are attached.
		prefs = DemoApplication.getPreferences();
		userEdit = (EditText) findViewById(R.id.login_user_edit);
		passwordEdit = (EditText) findViewById(R.id.login_passwd_edit);
		loginButton = (Button) findViewById(R.id.login_login_btn);
		registerButton = (Button) findViewById(R.id.login_zc_btn);
		forgotPasswordView = (TextView) findViewById(R.id.tvwjmm);
		forgotPasswordView.setOnClickListener(new LoginForgotClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));		
	}
		
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {		
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
