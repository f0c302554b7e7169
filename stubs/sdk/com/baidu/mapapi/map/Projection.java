// Stands in for the Baidu map projection: a linear mapping around the view centre, which shows the map
// centre; at zoom z one pixel is 2^(18-z) metres.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public LatLng fromScreenLocation(Point point) {
		LatLng c = map.getMapStatus().target;
		if (map.view.getWidth() == 0)
			return c;
		double degrees = Math.pow(2, 18 - map.getMapStatus().zoom) / 111320; // per pixel, north-south
		int dx = point.x - map.view.getWidth() / 2, dy = point.y - map.view.getHeight() / 2;
		return new LatLng(c.latitude - dy * degrees, c.longitude + dx * degrees / Math.cos(Math.toRadians(c.latitude)));
	}
}
