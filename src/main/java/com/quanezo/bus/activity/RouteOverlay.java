/*
 * Draws a walking route on the Baidu map for ZDLine and hands every marker tap to a new
 * ZDLineMarkerClickListener, returning its result.
 */
package com.quanezo.bus.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

/**
 * ZDLine's walking route; station markers stay tappable while it is the map's marker listener.
 */
class RouteOverlay extends WalkingRouteOverlay {
	final ZDLine line;

	RouteOverlay(ZDLine line, BaiduMap map) {
		super(map);
		this.line = line;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A fresh listener is built per tap, and its return value tells the map whether the tap
		// was handled.
		return new ZDLineMarkerClickListener(line).onMarkerClick(marker);
	}
}
