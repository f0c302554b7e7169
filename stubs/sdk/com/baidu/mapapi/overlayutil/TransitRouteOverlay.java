// Stands in for the transit-route overlay of Baidu's SDK samples (see OverlayManager).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay extends OverlayManager {
	private TransitRouteLine line;

	public TransitRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(TransitRouteLine line) {
		this.line = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return route(line);
	}
}
