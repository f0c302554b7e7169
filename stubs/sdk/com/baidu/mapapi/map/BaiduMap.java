// Stands in for the Baidu map controller: it keeps what it is given (overlays, status, listener, info
// window) so the app runs and a test can read it back through the getters at the end.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
	private OnMarkerClickListener markerListener;
	private InfoWindow infoWindow;
	private boolean myLocationEnabled;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay o = options.create();
		o.map = this;
		overlays.add(o);
		return o;
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// The status changes at once, with no animation, unlike Baidu's map, which moves to it
		// over time.
		setMapStatus(update);
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.apply(status);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : overlays)
			if (o instanceof Marker)
				markers.add((Marker) o);
		return markers;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** A tap on the marker: hands it to the registered listener, as the map view would. */
	public boolean performMarkerClick(Marker marker) {
		return markerListener != null && markerListener.onMarkerClick(marker);
	}
}
