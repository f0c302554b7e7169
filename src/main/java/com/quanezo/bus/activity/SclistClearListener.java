/*
 * Clears all saved lines of SCLIST for the city in prefs (default "郑州") and always reloads the
 * list afterwards. The database is not touched when the list is already empty.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class SclistClearListener implements View.OnClickListener {
	private final SCLIST sclist;

	SclistClearListener(SCLIST sclist) {
		this.sclist = sclist;
	}

	@Override
	public void onClick(View v) {
		if (sclist.lines.size() > 0) {
			if (sclist.db.clearAll(sclist.prefs.getString(
					"cityname", "郑州"))) {
				AppUtil.showToast(sclist, "清除成功");
				sclist.emptyView.setVisibility(View.VISIBLE);
			} else {
				sclist.emptyView.setVisibility(View.GONE);
			}
		}
		
		sclist.loadLines();
	}

}
