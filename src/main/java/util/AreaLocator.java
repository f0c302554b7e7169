/*
 * Starts a Baidu location client for an activity and sends its fixes to a LocationCallback built
 * with this object. The client uses GPS and bd09ll coordinates, polls every 1000 ms and asks for
 * address data. The other fields are only stored here for that callback.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import bean.WZXX;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.quanezo.bus.DemoApplication;

public class AreaLocator {

	Activity activity;
	LocationClient client;
	boolean autoCheck;
	boolean locating = true;
	SharedPreferences prefs;
	String areaCode="0371";
	private LocationMode mode;
	public final int maxAttempts = 2;
	public LocationCallback listener = new LocationCallback(this);
	Dialog dialog;
	public static WZXX currentLocation = null;

	public AreaLocator(Activity activity, boolean autoCheck) {
		this.activity = activity;
		this.autoCheck = autoCheck;
	}

	public void start() {
		// prefs and client stay null until start() runs, so the callback can read them only after
		// this call.
		this.prefs = DemoApplication.getPreferences();
		mode = LocationMode.NORMAL;
		client = new LocationClient(activity.getApplicationContext()); // 声明LocationClient类实例并配置定位参数
		client.registerLocationListener(listener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setAddrType("all");// 返回的定位结果包含地址信息
		client.setLocOption(option);
		// Each call builds and starts a fresh client; a client from an earlier call is not stopped
		// here.
		client.start();
	}

}
