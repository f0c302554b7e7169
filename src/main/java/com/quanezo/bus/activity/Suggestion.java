/*
 * Shows a feedback form with content, name and mobile fields and hands submission to
 * FeedbackClickListener, which receives this activity. The edit fields and submitTask are
 * package-visible members of the activity, so classes in this package can reach them.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

public class Suggestion extends Activity {

	FeedbackSubmitTask submitTask;
	TextView submitButton;
	EditText nameEdit, mobileEdit, contentEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion);
		
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		this.contentEdit = (EditText)findViewById(R.id.edtcontent);
		this.nameEdit = (EditText)findViewById(R.id.edtname);
		this.mobileEdit = (EditText)findViewById(R.id.edtmobile);
		this.submitButton = (TextView)findViewById(R.id.btnsubmit);
		
		// The listener is attached only after all the form views have been looked up.
		this.submitButton.setOnClickListener(new FeedbackClickListener(this));
	}
	
	@Override
	public void onPause() {
        super.onPause();
        // Each activity in this package pairs the analytics pause and resume calls with its own
        // lifecycle.
        MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
