/*
 * Shows one announcement in full. The caller passes it as a JSON string under the "value" extra,
 * Gson rebuilds the Announcement, and its date, content and title fill three text views.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import bean.base.AnnouncementInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.google.gson.Gson;

import util.AppUtil;

public class GGZXDetail extends Activity {
	TextView timeView, contentView, titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ggdetail);

		AppUtil.initActivity(GGZXDetail.this);

		DemoApplication.getInstance().registerActivity(
				GGZXDetail.this);

		// The launching Intent must carry extras with a "value" entry, because they are read
		// without a check.
		Bundle extras = getIntent().getExtras();
		Gson gson = new Gson();
		String json = extras.getString("value");
		AnnouncementInfoRespBean.Announcement announcement = gson.fromJson(json,
				AnnouncementInfoRespBean.Announcement.class);

		timeView = (TextView) findViewById(R.id.tvtime);
		contentView = (TextView) findViewById(R.id.tvcontent);
		titleView = (TextView) findViewById(R.id.tvtitle);

		timeView.setText(announcement.getDate());
		contentView.setText(announcement.getContent());
		titleView.setText(announcement.getTitle());
	}

	/**
	 * 友盟统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Reports pause and resume so the analytics library can pair them into a session.
		com.umeng.analytics.MobclickAgent.onPause(GGZXDetail.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(GGZXDetail.this);
	}
}
