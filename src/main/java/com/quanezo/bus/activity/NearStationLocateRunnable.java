/*
 * Polls for a location fix. Without a latitude, it reschedules activity.pollRunnable one second
 * later and starts a new AreaLocator. Once a latitude exists, it stops polling and runs a
 * NearStationLoadTask with the "NearStation" action and the coordinates as JSON, keeping that task
 * in activity.arciyleTask.
 */
package com.quanezo.bus.activity;

import bean.bus.NearStationReqBean;

import util.AppUtil;
import util.AreaLocator;

class NearStationLocateRunnable implements Runnable {
	final HC activity;

	NearStationLocateRunnable(final HC activity) {
		this.activity = activity;
	}

	public void run() {
		if (AreaLocator.currentLocation == null
				 || AreaLocator.currentLocation
						.getLatitude() == null) {
			// no position yet: poll again in a second and request a location
			activity.handler.postDelayed(activity.pollRunnable, 1000);
			new AreaLocator(activity, false).start();
		} else {
			activity.handler.removeCallbacks(activity.pollRunnable);
			final NearStationReqBean nearStation = new NearStationReqBean();
			nearStation.setLat(AreaLocator.currentLocation.getLatitude());
			nearStation
					.setLng(AreaLocator.currentLocation.getLontitude());
			activity.arciyleTask = new NearStationLoadTask(activity);
			activity.arciyleTask
					.execute(new String[] { "NearStation", AppUtil.toJson(nearStation) });
		}
	}
}
