// Stands in for a Baidu location fix: position, accuracy, fix time and, when known, address and city.
package com.baidu.location;

public class BDLocation {
	double latitude, longitude;
	float radius;
	String time, addr, city;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	/** yyyy-MM-dd HH:mm:ss */
	public String getTime() {
		return time;
	}

	public String getAddrStr() {
		return addr;
	}

	public String getCity() {
		return city;
	}

	/** Baidu's own city id; no Android service knows it, so null. */
	public String getCityCode() {
		return null;
	}
}
