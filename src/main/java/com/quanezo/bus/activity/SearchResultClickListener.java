package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final ZgLineQuery activity;

	SearchResultClickListener(ZgLineQuery a) {
		this.activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {

		// Every pick is recorded in history under the stored cityname, or under the default when
		// none is stored.
		activity.dbHelper.addHistory(activity.filteredLines.get(position),
				activity.prefs.getString("cityname", "郑州"));

		// With a "gjnl" extra the screen acts as a picker: the line goes back through
		// AppUtil.selectedLineName and the activity closes with RESULT_CANCELED.
		if (activity.extras != null
				&& activity.extras.getString(
				"gjnl") != null) {

			AppUtil.selectedLineName = activity.filteredLines.get(position);
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, HCLIST.class);
			intent.putExtra("lineName", activity.filteredLines.get(position));
			activity.startActivity(intent);
		}
	}

}
