/*
 * Driving route overlay for a DTZS4 screen that supplies start and end icons only while
 * activity.started is true. Both getters return null otherwise.
 */
package util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.quanezo.bus.R;

//定制RouteOverly
class StartEndRouteOverlay extends DrivingRouteOverlay {
	final DTZS4 activity;
	
	public StartEndRouteOverlay(DTZS4 activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	 public BitmapDescriptor getStartMarker() {
		// started is read on every call, so the icon returned follows its current value.
		if(activity.started) {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
		}
		return null;
	}

	@Override
	 public BitmapDescriptor getTerminalMarker() {
		if(activity.started) {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		}
		return null;
	}
}
