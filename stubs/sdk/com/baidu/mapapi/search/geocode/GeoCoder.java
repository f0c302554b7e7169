// Stands in for Baidu's geocoder service: reverseGeoCode hands on to the Android Geocoder made by
// SDKInitializer and calls the listener back on the main thread (RESULT_NOT_FOUND when it knows no address).
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Asks Android's Geocoder for one address instead of Baidu's online geocoding service, so the
	 * answer depends on the device's geocoder.
	 */
	public void reverseGeoCode(final ReverseGeoCodeOption option) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ReverseGeoCodeResult result = new ReverseGeoCodeResult();
			result.location = option.location;
			try {
				List<Address> found = SDKInitializer.getGeocoder().getFromLocation(option.location.latitude, option.location.longitude, 1);
				if (found != null && !found.isEmpty())
					result.address = text(found.get(0));
			} catch (Exception e) {
				// no geocoder or no network: no address
			}
			if (result.address == null)
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			if (listener != null)
				listener.onGetReverseGeoCodeResult(result);
		});
	}

	public void destroy() {
		listener = null;
	}

	private static String text(Address a) {
		if (a.getMaxAddressLineIndex() >= 0)
			return a.getAddressLine(0);
		StringBuilder s = new StringBuilder();
		for (String part : new String[] { a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getFeatureName() })
			if (part != null)
				s.append(part);
		return s.length() > 0 ? s.toString() : null;
	}
}
