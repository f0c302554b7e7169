/*
 * Collects a user name, password and mail address, and leaves the login button's click to
 * RegisterClickListener, which receives this activity.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.umeng.analytics.MobclickAgent;
import util.AppUtil;

public class Jszc extends Activity {
	EditText userEdit;
	EditText passwordEdit;
	EditText mailEdit;
	Button loginButton;
	Button registerButton;
	ProgressDialog progressDialog;
    RegisterTask registerTask;
    
    //共享
	SharedPreferences prefs ;
	
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	  { 
	    super.onActivityResult(requestCode, resultCode, data);
	    // Any returning child, whatever its request or result code, makes this screen report
	    // result 1 to its own caller and close.
	    setResult(1);
	    finish();
	  }     
	
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jszc);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		// prefs is taken from the application's shared preferences rather than from a file opened
		// here.
		prefs = DemoApplication.getPreferences();
		
		userEdit = (EditText) findViewById(R.id.login_user_edit);
		passwordEdit = (EditText) findViewById(R.id.login_passwd_edit);
		mailEdit = (EditText) findViewById(R.id.login_mail_edit);
		loginButton = (Button) findViewById(R.id.login_login_btn);
		registerButton = (Button) findViewById(R.id.login_zc_btn);
		
		// Only the login button gets a listener in this method.
		loginButton.setOnClickListener(new RegisterClickListener(this));
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);  //友盟
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);       //统计时长 友盟
	}	
}
