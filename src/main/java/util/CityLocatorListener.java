/*
 * Handles fixes for a CityLocator. The first fix with an address ends the search: it stores the
 * address, time and coordinates in AppUtil.currentLocation and the shared preferences, and shows
 * the address. When autoCheck is set it may open a CityDialog whose two buttons reset or keep the
 * saved city.
 */
package util;

import android.app.Dialog;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.quanezo.bus.dialog.CityDialog;

public class CityLocatorListener implements BDLocationListener {
	final CityLocator owner;

	public CityLocatorListener(CityLocator cityLocator) {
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
			// Cleared before anything else, so fixes that arrive before stop() takes effect fail
			// the check above and are dropped.
			owner.locating = false;
			owner.client.stop();
			owner.progressBar.setVisibility(View.GONE);
			AppUtil.currentLocation.setAddr(location.getAddrStr());
			AppUtil.currentLocation.setTime(location.getTime());
			// Coordinates are kept as strings made by concatenation, e.g. 34.75 becomes "34.75",
			// which is the form written to "lat"/"lng" below.
			AppUtil.currentLocation.setLatitude(location.getLatitude() + "");
			AppUtil.currentLocation.setLontitude(location.getLongitude() + "");
			owner.city = location.getCity();
			owner.progressBar.setVisibility(View.GONE);
			owner.addressView.setText(AppUtil.currentLocation.getAddr());
			owner.prefs.edit().putString("lat", AppUtil.currentLocation.getLatitude()).commit();
			owner.prefs.edit().putString("lng", AppUtil.currentLocation.getLontitude()).commit();

			// Offers a city change only when autoCheck is set, the located city, with 市 removed,
			// differs from "cityname" (default 郑州) and "ists" is still "0".
			if (owner.autoCheck && !owner.city.replace("市", "").equals(owner.prefs.getString("cityname", "郑州"))
					&& owner.prefs.getString("ists", "0").equals("0")) {
				// The prompt names the city as located, still with any 市 suffix, e.g. 郑州市.
				final Dialog dialog = new CityDialog(owner.activity, "经系统检测您所在的城市为" + owner.city + "您要重新设置吗?");
				dialog.show();
				// The buttons are read as static fields of CityDialog. Confirm opens the city list
				// and the other button records the choice to keep the city.
				CityDialog.confirmButton.setOnClickListener(new ResetCityClickListener(this, dialog));
				CityDialog.hintButton.setOnClickListener(new KeepCityClickListener(this, dialog));
			}
		}
	}
}
