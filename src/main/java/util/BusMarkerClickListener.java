/*
 * On a tap on a stop marker in a DTZS5 screen, shows a toast with that stop's name.
 */
package util;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;
import com.quanezo.bus.R;

class BusMarkerClickListener implements OnMarkerClickListener {
	final DTZS5 activity;
	
	BusMarkerClickListener(DTZS5 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		final Button infoWindowButton = new Button(activity.getApplicationContext());
		infoWindowButton.setBackgroundResource(R.drawable.nearby_bubble);

		// Markers are matched by identity, so index i in stopMarkers must line up with
		// stationRecords, whose [1] is shown. With no match no toast appears, yet true is still
		// returned.
		for(int i=0; i<activity.stopMarkers.size(); i++) {
			if(activity.stopMarkers.get(i) == marker) {
				AppUtil.showToast(activity, activity.stationRecords.get(i)[1]);
			}
		}

		return true;
	}
}
