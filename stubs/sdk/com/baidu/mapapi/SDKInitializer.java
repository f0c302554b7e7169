// Stands in for the Baidu map SDK initializer: there is no engine to start; it makes the one Android
// Geocoder that the location and geocode stand-ins hand on to (a test sets its answers through it).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

public class SDKInitializer {
	private static Geocoder geocoder;

	public static void initialize(Context context) {
		geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
	}

	/** null before initialize. */
	public static Geocoder getGeocoder() {
		return geocoder;
	}
}
