// Stands in for the Baidu location options: GPS on/off, scan span (ms; under 1000 means once), address wanted.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan;
	boolean address;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** The stand-ins share one coordinate system: ignored. */
	public void setCoorType(String type) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String type) {
		address = "all".equals(type);
	}
}
