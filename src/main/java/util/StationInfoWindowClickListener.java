package util;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.quanezo.bus.activity.HCStation;
import com.quanezo.bus.activity.ZDLines;

class StationInfoWindowClickListener implements OnInfoWindowClickListener {
	final StationMarkerClickListener outer;

	StationInfoWindowClickListener(StationMarkerClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onInfoWindowClick() {

		// Extras mean the screen was opened to pick a station: "qszd" must then be present; "1"
		// fills the start field, anything else the end field.
		if (outer.activity.extras != null) {
			// DTZD是从哪里进入，qszd=1为起点，其他为终点
			if (outer.activity.extras.getString("qszd").equals("1")) {
				HCStation.startText.setText(outer.activity.label);
				// 销毁Activity
				outer.activity.finish();
			} else {
				HCStation.endText.setText(outer.activity.label);
				// 销毁Activity
				outer.activity.finish();
			}
		} else {
			// Without extras, tapping opens the lines for the chosen station.
			final Intent intent = new Intent();
			intent.setClass(outer.activity, ZDLines.class);

			intent.putExtra("station", outer.activity.label);
			outer.activity.startActivity(intent);
		}
	}
}
