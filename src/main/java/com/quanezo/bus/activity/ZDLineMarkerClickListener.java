/*
 * Finds the clicked marker by identity in line.markers and uses its index in line.lastLines:
 * fields 0, 2 and 1 of that entry go to showStation, and field 0 also goes to lineNameText.
 */
package com.quanezo.bus.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class ZDLineMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final ZDLine line;

	ZDLineMarkerClickListener(ZDLine _line) {
		line = _line;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		for (int i = 0; i < line.markers.size(); i++) {
			if (line.markers.get(i) == marker) {
				line.showStation(line.lastLines.get(i)[0], line.lastLines.get(i)[2], line.lastLines.get(i)[1]);
				line.lineNameText.setText(line.lastLines.get(i)[0]);
				break;
			}
		}
		return true;
	}
}
