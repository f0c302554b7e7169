/*
 * Shows a splash layout for three seconds and then runs SplashRunnable on the main thread. On
 * creation it registers with the application, loads the shared preferences, creates the base
 * directory if needed and removes zero-length entries from it. initDevice depends on prefs already
 * being set by onCreate. It resets the "isdx" flag and sends a device description as JSON to
 * InitTask.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import bean.account.InitReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import util.AppUtil;

public class Splash extends Activity {
	
    InitTask initTask;
	SharedPreferences prefs;
	ImageView indexImage;
	CityLineDatabase helper = new CityLineDatabase(this);
    private final int delayMillis = 3000; 
    
    /**
     * 根据当前联网类型返回提示语
     */
	public static String getNetworkTip(Context context) {
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // Stays empty when there is no active network or its type is neither mobile nor Wi-Fi, so
        // callers get "" rather than null.
        String tip = "";
        if (info != null) {
            int netType = info.getType();
 
         if (netType == ConnectivityManager.TYPE_MOBILE) 
             tip = "您正在使用2G/3G网络访问手机公交";
         else if (netType == ConnectivityManager.TYPE_WIFI)
        	 tip = "您正在使用wifi访问手机公交";
        }
        
		return tip;
    }
	
	
	final void initDevice()
	{
		TelephonyManager phoneMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);   
		
		prefs.edit().putBoolean("isdx", false).commit();
		
		InitReqBean req = new InitReqBean();
		String imei = phoneMgr.getDeviceId();
		if(imei == null || imei.equals(""))    
		{
			// Without a device id, a substitute is built from the AppUtil prefix plus a random
			// number from 0 to 9999; for example 0.12345 * 10000 is cast to 1234.
			imei = String.valueOf(AppUtil.createIdPrefix()) + (int)(Math.random() * 10000);
		}
		
		req.setImei(imei);      		// 手机识别码
		req.setMobile(phoneMgr.getLine1Number());   			// 手机号
		req.setModel(android.os.Build.MODEL); 					// 手机型号
		req.setSystem(android.os.Build.VERSION.SDK_INT + ""); 	// os版本
		
		this.initTask = new InitTask(this);
		// The task receives the action name first and the serialized request second.
		this.initTask.execute("Init", AppUtil.toJson(req));
	}
	
	void clearDirectory(File one) {
		File[] files = one.listFiles();
		if (files == null) {
			return;
		}

		for (File file : files) {
			// Contents are removed before the directory itself because File.delete returns false
			// on a non-empty directory; failed deletes are ignored.
			if (file.isDirectory()) {
				clearDirectory(file);
			
				try {
					file.delete();
				} catch (Exception e) {
					
				}
			} else {
				if (file.exists()) {
					// For a plain file, listFiles returns null, so this call returns at once and
					// only the delete takes effect.
					clearDirectory(file);
					try {
						file.delete();
					} catch (Exception e) {
						
					}
				}
			}
		}
	}

	private void deleteEmptyFiles(File one) {

		File[] files = one.listFiles();
		if (files == null) {
			return;
		}

		for (File file : files) {			
			// Only entries that report length 0 are recursed into and deleted.
			if (file.length() == 0) {			
				deleteEmptyFiles(file);
				try {
					file.delete();
				} catch (Exception e) {
				}
			}
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		DemoApplication.getInstance().registerActivity(this);
		
		this.indexImage = (ImageView) this.findViewById(R.id.index);
		
		this.prefs = DemoApplication.getPreferences();	
		
		// 创建文件夹
		File one = new File(AppUtil.baseDir);
		if (!one.exists()) {
			one.mkdirs();
		}
		deleteEmptyFiles(one);
		
        // The Handler is bound to the UI thread's looper.
        new Handler().postDelayed(new SplashRunnable(this), delayMillis);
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
