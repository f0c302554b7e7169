/*
 * Shows the page at AppUtil.pageUrl in a WebView with JavaScript enabled, with LlqWebViewClient
 * set as the view's client. It reports pause and resume to MobclickAgent.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

public class LLQ extends Activity {
	WebView webView;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.llq);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);		
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView)findViewById(R.id.tvtitle);
		Bundle bundle = getIntent().getExtras();
		// Any extras bundle on the starting intent, whatever it holds, switches the title to
		// "活动详情"; without extras the layout's own title text stays.
		if(bundle!=null)
		{
			titleView.setText("活动详情");
		}
		
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);		
		webView.loadUrl(AppUtil.pageUrl);
		webView.setWebViewClient(new LlqWebViewClient(this));	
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
