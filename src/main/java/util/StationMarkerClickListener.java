/*
 * On a tap on a station marker in a DTZD map, shows an info window with the station's label. It
 * stores the label, the position and the window on the activity. StationInfoWindowClickListener
 * later reads activity.label and activity.point, so they must still hold these values when the
 * window is tapped.
 */
package util;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.quanezo.bus.R;

class StationMarkerClickListener implements OnMarkerClickListener {
	final DTZD activity;
	
	StationMarkerClickListener(DTZD activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		final Button infoWindowButton = new Button(
				activity.getApplicationContext());
		infoWindowButton.setBackgroundResource(R.drawable.nearby_bubble);

		// Markers are matched by identity; index i must line up with AppUtil.nearStations, whose
		// [0] is the label. With no match the previous label stays.
		for(int i=0; i<activity.markers.size(); i++) {
			if(activity.markers.get(i) == marker) {
				activity.label = AppUtil.nearStations.get(i)[0];
			}
		}
		infoWindowButton.setText(activity.label);
		final OnInfoWindowClickListener listener = new StationInfoWindowClickListener(this);
		LatLng ll = marker.getPosition();
		// The tapped marker's own position is used both for the window and for the point handed
		// back later.
		activity.point = ll;
		activity.infoWindow = new InfoWindow(
				BitmapDescriptorFactory.fromView(infoWindowButton), ll, -47,
				listener);
		activity.baiduMap.showInfoWindow(activity.infoWindow);
		// Returns true for every marker, matched or not.
		return true;
	}
}
