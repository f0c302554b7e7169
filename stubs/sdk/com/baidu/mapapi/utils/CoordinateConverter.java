// Stands in for the Baidu SDK's coordinate converter: the app's data and the stand-ins share one
// coordinate system, so convert() returns the point unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	public enum CoordType { GPS }

	private LatLng point;

	public CoordinateConverter from(CoordType type) {
		return this;
	}

	public CoordinateConverter coord(LatLng point) {
		this.point = point;
		return this;
	}

	/**
	 * The point comes back unchanged here; Baidu's converter maps GPS points to BD-09.
	 */
	public LatLng convert() {
		return point;
	}
}
