// Stands in for the overlay helper of Baidu's SDK samples: adds a set of markers/polylines to a
// BaiduMap, removes them, and fits the map to them. Route overlays draw their steps' way points as one
// polyline with a start and a terminal marker (icons from getStartMarker/getTerminalMarker).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap map;
	private final List<Overlay> shown = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap map) {
		this.map = map;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public final void addToMap() {
		removeFromMap();
		for (OverlayOptions o : getOverlayOptions())
			shown.add(map.addOverlay(o));
	}

	public final void removeFromMap() {
		for (Overlay o : shown)
			o.remove();
		shown.clear();
	}

	/** Centres the map on the shown overlays and picks a zoom at which they span about 300 pixels. */
	public void zoomToSpan() {
		double s = 90, n = -90, w = 180, e = -180;
		for (Overlay o : shown) {
			List<LatLng> points = new ArrayList<LatLng>();
			if (o instanceof Marker)
				points.add(((Marker) o).getPosition());
			if (o instanceof Polyline)
				points.addAll(((Polyline) o).getPoints());
			for (LatLng p : points) {
				s = Math.min(s, p.latitude);
				n = Math.max(n, p.latitude);
				w = Math.min(w, p.longitude);
				e = Math.max(e, p.longitude);
			}
		}
		if (s > n)
			return;
		double lat = (s + n) / 2, metres = Math.max((n - s), (e - w) * Math.cos(Math.toRadians(lat))) * 111320;
		float zoom = (float) Math.max(3, Math.min(19, 18 - Math.log(Math.max(metres, 1) / 300) / Math.log(2)));
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, (w + e) / 2), zoom));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	protected List<OverlayOptions> route(RouteLine<?> line) {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		List<LatLng> points = new ArrayList<LatLng>();
		if (line != null)
			for (RouteStep step : line.getAllStep())
				points.addAll(step.getWayPoints());
		if (points.isEmpty())
			return options;
		options.add(new PolylineOptions().width(10).color(0xAA3377FF).points(points));
		options.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(10));
		options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()).zIndex(10));
		return options;
	}
}
