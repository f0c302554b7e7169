// Stands in for the Baidu bus-line search request (a line uid from a POI hit).
package com.baidu.mapapi.search.busline;

/**
 * Both setters ignore their argument, unlike Baidu's, which sends it with the search.
 */
public class BusLineSearchOption {
	public BusLineSearchOption city(String city) {
		return this;
	}

	public BusLineSearchOption uid(String uid) {
		return this;
	}
}
