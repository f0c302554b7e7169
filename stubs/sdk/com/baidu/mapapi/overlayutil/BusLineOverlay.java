// Stands in for the bus-line overlay of Baidu's SDK samples: a marker per station and a polyline through them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {
	private BusLineResult result;

	public BusLineOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(BusLineResult result) {
		this.result = result;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		List<LatLng> points = new ArrayList<LatLng>();
		if (result != null)
			for (BusLineResult.BusStation station : result.getStations()) {
				points.add(station.getLocation());
				options.add(new MarkerOptions().position(station.getLocation()));
			}
		if (points.size() > 1)
			options.add(new PolylineOptions().width(10).color(0xAA3377FF).points(points));
		return options;
	}
}
