/*
 * Handles location fixes for an AreaLocator. The first fix with an address while owner.locating is
 * true stops the client and publishes the position as a WZXX in both AreaLocator.currentLocation
 * and AppUtil.currentLocation. It also stores the city code and caches latitude and longitude in
 * preferences. With autoCheck on, a different city from the saved "cityname" opens a CityDialog,
 * unless "ists" is no longer "0".
 */
package util;

import bean.WZXX;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.quanezo.bus.dialog.CityDialog;

public class LocationCallback implements BDLocationListener {
	final AreaLocator owner;
	
	public LocationCallback(AreaLocator owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		new MyLocationData.Builder()
		.accuracy(location.getRadius())
		// 此处设置开发者获取到的方向信息，顺时针0-360
		.direction(100).latitude(location.getLatitude())
		.longitude(location.getLongitude()).build();
		
		//定位成功，停止定位
		if (location.getAddrStr() != null  
				&& owner.locating) {
			// Clearing locating first makes any later callback skip this block.
			owner.locating = false;
			owner.client.stop();
			AreaLocator.currentLocation = new WZXX();
			AreaLocator.currentLocation.setAddr(location.getAddrStr());
			AreaLocator.currentLocation.setTime(location.getTime());
			AreaLocator.currentLocation.setLatitude(location.getLatitude()+"");
			AreaLocator.currentLocation.setLontitude(location.getLongitude()+"");
			owner.areaCode = location.getCityCode();
			AppUtil.currentLocation = AreaLocator.currentLocation;
			
			//缓存位置信息
			owner.prefs.edit().putString("lat", location.getLatitude()+"").commit();
			owner.prefs.edit().putString("lng", location.getLongitude()+"").commit();
			if (owner.autoCheck){
				String city = location.getCity();
				// The city suffix 市 is removed before comparing, so a city reported as that name
				// plus 市 matches its saved bare name.
				if (!city.replace("市","").equals(owner.prefs.getString("cityname", "郑州"))&&owner.prefs.getString("ists", "0").equals("0")){
					owner.dialog = new CityDialog(owner.activity,"经系统检测您所在的城市为"+city+"您要重新设置吗?");
					owner.dialog.show();
					// The buttons are static fields of CityDialog; both listeners reach the dialog
					// and the activity through this callback's owner.
					CityDialog.confirmButton.setOnClickListener(new CityPickClickListener(this));
					CityDialog.hintButton.setOnClickListener(new IgnoreCityClickListener(this));
				}
			}
		}
	}
}
