// Stands in for the Baidu map overlay base: something added to a BaiduMap that can remove itself.
package com.baidu.mapapi.map;

public class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null)
			map.overlays.remove(this);
	}
}
