/*
 * Collects a nickname and an email address. The submit button's RetrievePwdClickListener gets this
 * activity and reads the two fields from it. progressDialog and retrieveTask are not set here.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import util.AppUtil;

// 找回密码
public class Zhmm extends Activity {
	EditText emailInput;
	EditText nicknameInput;
	ProgressDialog progressDialog;
	RetrievePwdTask retrieveTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhmm);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		// The fields are looked up before the listener is attached, so a submit always finds them
		// set.
		nicknameInput = (EditText) findViewById(R.id.edtnickname);
		emailInput = (EditText) findViewById(R.id.edtmail);
		findViewById(R.id.btnsubmit).setOnClickListener(new RetrievePwdClickListener(this));
	}
}
