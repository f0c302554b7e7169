/*
 * Accepts the first fix with an address for a SimpleCityLocator. It stops the client, copies
 * address, time and coordinates into AppUtil.currentLocation, and shows the city.
 */
package util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

public class SimpleCityLocatorListener implements BDLocationListener {
	final SimpleCityLocator owner;

	public SimpleCityLocatorListener(SimpleCityLocator cityLocator) {
		owner = cityLocator;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		new MyLocationData.Builder().accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		// 获取到地址信息
		if (location.getAddrStr() != null && owner.locating) {
			// Cleared first so any fix queued before stop() is dropped.
			owner.locating = false;
			owner.client.stop();
			AppUtil.currentLocation.setAddr(location.getAddrStr());
			AppUtil.currentLocation.setTime(location.getTime());
			AppUtil.currentLocation.setLatitude(location.getLatitude() + "");
			AppUtil.currentLocation.setLontitude(location.getLongitude() + "");
			owner.city = location.getCity();
			owner.cityView.setText(owner.city);
			// Saved as the string forms from currentLocation, e.g. "34.75".
			owner.prefs.edit().putString("lat", AppUtil.currentLocation.getLatitude()).commit();
			owner.prefs.edit().putString("lng", AppUtil.currentLocation.getLontitude()).commit();
		}
	}
}
