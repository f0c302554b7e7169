// Stands in for Baidu's bus-line search service. Line uids only come from POI hits, and the POI
// stand-in has none, so every uid is unknown: RESULT_NOT_FOUND with no stations, on the main thread.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class BusLineSearch {
	private OnGetBusLineSearchResultListener listener;

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	/** A destroyed search calls no listener back. */
	public void destroy() {
		listener = null;
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the option and always answers RESULT_NOT_FOUND, while Baidu's service looks the line
	 * up online.
	 */
	public void searchBusLine(BusLineSearchOption option) {
		final BusLineResult result = new BusLineResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onGetBusLineResult(result);
		});
	}
}
