/*
 * Minimal locator that shows only the city name. start() resets AppUtil.currentLocation and starts
 * a Baidu client reporting to SimpleCityLocatorListener. That listener takes the first fix with an
 * address, fills the shared location, writes the city to cityView and saves lat/lng.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import bean.WZXX;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.quanezo.bus.DemoApplication;

/**
 * 城市查询类
 */
public class SimpleCityLocator {
	Activity activity;
	LocationClient client;
	TextView cityView;
	/**
	 * True until the listener accepts a fix; later fixes are then ignored.
	 */
	boolean locating = true;
	SharedPreferences prefs;
	String city;
	private LocationMode mode;
	public final int maxAttempts = 2;
	public SimpleCityLocatorListener listener = new SimpleCityLocatorListener(this);

	public SimpleCityLocator(Activity activity, final TextView cityView) {
		this.activity = activity;
		this.cityView = cityView;
		// Preferences are read at construction, so they are ready before any fix arrives.
		this.prefs = DemoApplication.getPreferences();
	}

	/**
	 * Each call replaces AppUtil.currentLocation. Fixes arrive every 1000 ms in bd09ll coordinates
	 * with address data.
	 */
	public void start() {
		AppUtil.currentLocation = new WZXX();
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
