// Stands in for the Baidu map info window (a bubble over a point that can be tapped).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final BitmapDescriptor image;
	private final LatLng position;
	private final OnInfoWindowClickListener listener;

	/**
	 * yOffset is ignored here, while Baidu's InfoWindow shifts the bubble vertically by it.
	 */
	public InfoWindow(BitmapDescriptor image, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.image = image;
		this.position = position;
		this.listener = listener;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return image;
	}

	public LatLng getPosition() {
		return position;
	}

	/** A tap on the bubble. */
	public void performClick() {
		if (listener != null)
			listener.onInfoWindowClick();
	}
}
