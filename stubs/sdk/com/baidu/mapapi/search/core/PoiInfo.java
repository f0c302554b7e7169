// Stands in for a Baidu POI search hit.
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public enum POITYPE { BUS_LINE, SUBWAY_LINE }

	public String uid;
	public POITYPE type;
}
