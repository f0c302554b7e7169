/*
 * Launch screen: it shows the guide layout and runs SplashDelayRunnable after 100 ms. initSession
 * reads subscriber and device ids, stores an "isdx" flag in the "user_info" preferences, and sends
 * an "Init" request through InitTask. getNetworkTypeTip is a static helper that returns a message
 * for a mobile or Wi-Fi connection.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import bean.account.InitReqBean;

import util.AppUtil;
import util.DbHelper;

public class Splash extends Activity {
	private final int splashDelay = 100;
	
	InitTask initTask;
	ProgressDialog progressDialog;
	SharedPreferences userPrefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
		
		// The Handler is created on the main thread, so the runnable runs on the UI thread after
		// the delay.
		new Handler().postDelayed(new SplashDelayRunnable(this), splashDelay);
   }
    
    public static String getNetworkTypeTip(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // Stays empty when there is no active network or its type is neither mobile nor Wi-Fi.
        String netMode = "";

        if (info != null) {
            int type = info.getType();
            if (ConnectivityManager.TYPE_MOBILE == type) {
                netMode = "您正在使用2G/3G网络访问手机公交";
            } else if (ConnectivityManager.TYPE_WIFI == type) {
                netMode = "您正在使用wifi访问手机公交";
            }
        }
        return netMode;
    }
    
    final void initSession() {
		InitReqBean req = new InitReqBean();
		
		TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String i = telephonyManager.getSubscriberId();
		// A null subscriber id becomes "", which matches no prefix below, so "isdx" is left
		// unchanged.
		if (i == null) {
			i = "";
		}
		// The subscriber-id prefix picks the flag: "46000", "46002", "46007" and "46001" store
		// false, "46003" stores true, and any other prefix keeps the previous value. commit()
		// writes synchronously.
		if (i.startsWith("46000") || i.startsWith("46002") || i.startsWith("46007")) {
			userPrefs.edit().putBoolean("isdx", false).commit();
		} else if (i.startsWith("46001")) {
			userPrefs.edit().putBoolean("isdx", false).commit();
		} else if (i.startsWith("46003")) {
			userPrefs.edit().putBoolean("isdx", true).commit();
		}
		String imei = telephonyManager.getDeviceId();
		if (imei == null || imei.equals("")) {
			// Fallback id: the AppUtil prefix followed by a random number from 0 to 999, e.g.
			// prefix + "427". It differs on each run.
			imei = AppUtil.getIdPrefix() + "" + (int) (Math.random() * 1000);
		}
		req.setImei(imei);
		req.setMobile(telephonyManager.getLine1Number());
		req.setModel(android.os.Build.MODEL);
		// The SDK level as text, e.g. "19".
		req.setSystem(Build.VERSION.SDK_INT+"");
		
		initTask = new InitTask(this);
		initTask.execute("Init", AppUtil.toJson(req));
	}
	
	DbHelper dbHelper = new DbHelper(this);
}
