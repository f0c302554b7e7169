/*
 * Takes the map coordinate under the middle of the visible map area and starts a reverse geocode
 * for it. The result is kept on the activity as lastLocation.
 */
package util;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class LocateClickListener implements View.OnClickListener {
	final DTCX activity;
	
	LocateClickListener(DTCX activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//坐标转换
		DisplayMetrics dm = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	Point point = new Point();
    	point.x = dm.widthPixels / 2;
    	// The map height is the screen height less 45 dp. If dip2px turns 45 dp into 135 px, a
    	// 1920 px screen gives y = (1920 - 135) / 2 = 892.
    	point.y = (dm.heightPixels - AppUtil.dip2px(activity, 45.0F)) / 2;
    	activity.lastLocation = activity.mapView.getMap().getProjection().fromScreenLocation(point);
    	//逆地理编码
    	activity.geoCoder
                .reverseGeoCode((new ReverseGeoCodeOption())
                        .location(activity.lastLocation));
	}
}
