package util;

import android.content.Intent;

import bean.CXXX;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.quanezo.bus.activity.ZDLines;

class StationInfoWindowClickListener implements OnInfoWindowClickListener {
	final StationMarkerClickListener outer;

	StationInfoWindowClickListener(StationMarkerClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onInfoWindowClick() {

		// Extras mean the screen was opened to pick a station ("qszd" 1 start, 2 end): it returns
		// like the station picker, the name in AppUtil.selectedStation and result 22 with the
		// point as JSON under "value"; the caller's request code tells start from end.
		if (outer.activity.extras != null) {
			AppUtil.selectedStation = outer.activity.label;
			CXXX.Location l = new CXXX.Location();
			l.lat = outer.activity.point.latitude;
			l.lng = outer.activity.point.longitude;
			outer.activity.setResult(22, new Intent().putExtra("value", AppUtil.toJson(l)));
			// 销毁Activity
			outer.activity.finish();
		} else {
			// Without extras, tapping opens the lines for the chosen station.
			final Intent intent = new Intent();
			intent.setClass(outer.activity, ZDLines.class);

			intent.putExtra("station", outer.activity.label);
			outer.activity.startActivity(intent);
		}
	}
}
