// Stands in for a Baidu transit plan: walking and bus steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	double seconds, walked; // for the policy's ordering

	public static class TransitStep extends RouteStep {
		private final VehicleInfo vehicle;

		TransitStep(int distance, List<LatLng> wayPoints, String instructions, VehicleInfo vehicle) {
			super(distance, wayPoints, instructions);
			this.vehicle = vehicle;
		}

		/** null for a walking step. */
		public VehicleInfo getVehicleInfo() {
			return vehicle;
		}
	}
}
