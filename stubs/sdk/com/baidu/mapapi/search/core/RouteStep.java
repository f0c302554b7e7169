// Stands in for one step of a Baidu route-plan line: distance in metres, way points, instruction text.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
	private final int distance;
	private final List<LatLng> wayPoints;
	private final String instructions;

	public RouteStep(int distance, List<LatLng> wayPoints, String instructions) {
		this.distance = distance;
		this.wayPoints = wayPoints;
		this.instructions = instructions;
	}

	public int getDistance() {
		return distance;
	}

	public List<LatLng> getWayPoints() {
		return wayPoints;
	}

	public String getInstructions() {
		return instructions;
	}
}
