// Stands in for Baidu's POI search service. It holds no place data, so a search in a city answers an
// empty (error-free) hit list, on the main thread; the app then draws the line from its own stops.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	/** A destroyed search calls no listener back. */
	public void destroy() {
		listener = null;
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Always answers an empty hit list, whatever the option; Baidu's search looks in its place
	 * data online.
	 */
	public void searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onGetPoiResult(result);
		});
	}
}
