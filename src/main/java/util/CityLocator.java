/*
 * Gets one address-bearing fix for a screen. start() resets AppUtil.currentLocation, shows the
 * progress bar and starts a Baidu client that reports to CityLocatorListener. That listener stops
 * the client and fills in the shared location, the address view, city and the stored lat/lng, and
 * it may offer to change the saved city.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.WZXX;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.quanezo.bus.DemoApplication;

/**
 * 城市查询类
 */
public class CityLocator {
	Activity activity;
	LocationClient client;
	TextView addressView;
	ProgressBar progressBar;
	/**
	 * Decides whether CityLocatorListener compares the located city with the saved one and offers
	 * a change.
	 */
	boolean autoCheck;
	/**
	 * Starts true so the first fix that carries an address is taken; the listener clears it so
	 * later fixes are ignored.
	 */
	boolean locating = true;
	SharedPreferences prefs;
	String city;
	private LocationMode mode;
	public final int maxAttempts = 2;
	public CityLocatorListener listener = new CityLocatorListener(this);

	public CityLocator(Activity activity, boolean autoCheck, ProgressBar progressBar, final TextView addressView) {
		this.activity = activity;
		this.autoCheck = autoCheck;
		this.progressBar = progressBar;
		this.addressView = addressView;
		this.prefs = DemoApplication.getPreferences();
	}

	/**
	 * Each call replaces AppUtil.currentLocation and creates a new client. Coordinates are bd09ll,
	 * fixes repeat every 1000 ms, and address data is requested.
	 */
	public void start() {
		AppUtil.currentLocation = new WZXX();
		// The bar stays visible until the listener gets a fix with an address.
		progressBar.setVisibility(View.VISIBLE);
		mode = LocationMode.NORMAL;
		client = new LocationClient(activity.getApplicationContext()); // 声明LocationClient类实例并配置定位参数
		client.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setAddrType("all");// 返回的定位结果包含地址信息
		client.setLocOption(option);
		client.start();
	}

}
