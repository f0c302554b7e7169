// Stands in for Baidu's route-plan search service. Plans are computed from the two points along the
// straight line between them: stops about 500 m apart, walking 1.2 m/s, bus 5.5 m/s plus 5 minutes'
// wait per boarding. The listener is called back on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
	private final Handler main = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	/** A destroyed search calls no listener back. */
	public void destroy() {
		listener = null;
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/** Two plans: one direct bus (walk, bus, walk) and one with a change (walk, bus, walk, bus, walk). */
	public void transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		LatLng a = option.from.getLocation(), b = option.to.getLocation();
		double d = distance(a, b);
		if (d < 1) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			List<TransitRouteLine> lines = result.getRouteLines();
			lines.add(plan(a, b, Math.min(900, Math.max(50, d * 0.12)), "直达公交"));
			lines.add(plan(a, b, Math.min(300, Math.max(30, d * 0.04)), "第一程公交", "第二程公交"));
			final TransitRoutePlanOption.TransitPolicy p = option.policy;
			Collections.sort(lines, (x, y) -> p == TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST
					? Double.compare(x.walked, y.walked)
					: p == TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST && x.getAllStep().size() != y.getAllStep().size()
							? x.getAllStep().size() - y.getAllStep().size() : Double.compare(x.seconds, y.seconds));
		}
		main.post(() -> {
			if (listener != null)
				listener.onGetTransitRouteResult(result);
		});
	}

	/**
	 * Never fails, even for equal points; Baidu's walking plan follows real paths.
	 */
	public void walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		LatLng a = option.from.getLocation(), b = option.to.getLocation();
		int m = (int) Math.round(distance(a, b));
		WalkingRouteLine line = new WalkingRouteLine();
		line.getAllStep().add(new RouteStep(m, Arrays.asList(a, b), "步行" + m + "米"));
		result.getRouteLines().add(line);
		main.post(() -> {
			if (listener != null)
				listener.onGetWalkingRouteResult(result);
		});
	}

	/** walk: metres to the first stop; buses: the vehicle labels, one per bus leg (1 or 2). */
	private static TransitRouteLine plan(LatLng a, LatLng b, double walk, String... buses) {
		double d = distance(a, b), f = Math.min(walk / d, 0.25), g = Math.min(0.05, 60 / d);
		double[] cuts = buses.length == 1 ? new double[] { 0, f, 1 - f, 1 } : new double[] { 0, f, 0.5 - g, 0.5 + g, 1 - f, 1 };
		TransitRouteLine line = new TransitRouteLine();
		for (int i = 0; i + 1 < cuts.length; i++) {
			LatLng p = lerp(a, b, cuts[i]), q = lerp(a, b, cuts[i + 1]);
			int m = (int) Math.round(distance(p, q));
			if (i % 2 == 0) {
				line.walked += m;
				line.seconds += m / 1.2;
				line.getAllStep().add(new TransitRouteLine.TransitStep(m, Arrays.asList(p, q), "步行" + m + "米", null));
			} else {
				int stops = Math.max(1, Math.round(m / 500f));
				List<LatLng> points = new ArrayList<LatLng>();
				for (int k = 0; k <= stops; k++)
					points.add(lerp(p, q, (double) k / stops));
				line.seconds += m / 5.5 + 300;
				String title = buses[i / 2];
				line.getAllStep().add(new TransitRouteLine.TransitStep(m, points,
						"乘坐" + title + "，经过" + stops + "站", new VehicleInfo(title, stops)));
			}
		}
		return line;
	}

	private static LatLng lerp(LatLng a, LatLng b, double t) {
		return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
	}

	/** Great-circle distance in metres. */
	private static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
