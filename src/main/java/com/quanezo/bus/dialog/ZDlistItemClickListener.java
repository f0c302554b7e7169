/*
 * Records the clicked station's position in HCLIST.selectedIndex, the same field the alert close
 * listener resets to -1, then closes the list.
 */
package com.quanezo.bus.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.quanezo.bus.activity.HCLIST;

class ZDlistItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final ZDlistDialog dialog;

	ZDlistItemClickListener(ZDlistDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HCLIST.selectedIndex = position;
		dialog.finish();
	}
}
