// Stands in for the Baidu map's my-location display settings (only the mode type is used).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode { NORMAL }
}
