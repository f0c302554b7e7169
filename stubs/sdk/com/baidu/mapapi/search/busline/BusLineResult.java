// Stands in for the Baidu bus-line search result: the line's stations.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {
	private final List<BusStation> stations = new ArrayList<BusStation>();

	public List<BusStation> getStations() {
		return stations;
	}

	public static class BusStation {
		LatLng location;

		public LatLng getLocation() {
			return location;
		}
	}
}
