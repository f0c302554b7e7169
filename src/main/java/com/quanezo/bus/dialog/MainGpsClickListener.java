/*
 * Closes the menu only when the first entry of HCLIST.stations has a non-null value at index 6.
 * Otherwise, including when the list is empty, it shows a toast and the menu stays open.
 */
package com.quanezo.bus.dialog;

import android.os.Bundle;
import android.view.View;

import com.quanezo.bus.activity.HCLIST;
import util.AppUtil;

class MainGpsClickListener implements android.view.View.OnClickListener {
	
	final MainTopRightDialog dialog;

	MainGpsClickListener(MainTopRightDialog dialog) {
		super();
		this.dialog = dialog;
	}
	public void onClick(View v) {
		if (HCLIST.stations.size() > 0) {
			if (HCLIST.stations.get(0)[6] != null) {
				Bundle b = new Bundle();
				dialog.finish();
			} else {
				AppUtil.showToast(dialog, "该线路站点暂无gps信息");
			}
		} else {
			AppUtil.showToast(dialog, "该线路站点暂无gps信息");
		}
	}
}
