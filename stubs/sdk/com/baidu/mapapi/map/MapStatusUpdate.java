// Stands in for a Baidu map status change: a new centre and/or zoom (null/NaN keep the current one).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng target;
	private final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus apply(MapStatus current) {
		return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
	}
}
