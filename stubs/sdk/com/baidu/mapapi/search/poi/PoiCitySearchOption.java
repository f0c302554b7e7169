// Stands in for the Baidu POI search-in-city request.
package com.baidu.mapapi.search.poi;

/**
 * Both setters ignore their argument, unlike Baidu's, which sends it with the search.
 */
public class PoiCitySearchOption {
	public PoiCitySearchOption city(String city) {
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		return this;
	}
}
