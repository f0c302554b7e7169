/*
 * Clears all saved lines of SCLIST1 for the city in prefs (default "郑州") and always reloads the
 * list afterwards. The database is not touched when the list is already empty.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class Sclist1ClearListener implements View.OnClickListener {
	private final SCLIST1 sclist1;

	Sclist1ClearListener(SCLIST1 sclist1) {
		this.sclist1 = sclist1;
	}

	@Override
	public void onClick(View v) {
		if (sclist1.lines.size() > 0) {
			if (sclist1.db.clearAll(sclist1.prefs
					.getString("cityname", "郑州"))) {
				AppUtil.showToast(sclist1, "清除成功");
				sclist1.emptyView.setVisibility(View.VISIBLE);
			} else {
				sclist1.emptyView.setVisibility(View.GONE);
			}
		}
	
		sclist1.loadLines();
	}

}
