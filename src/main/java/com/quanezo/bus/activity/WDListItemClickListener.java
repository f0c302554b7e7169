/*
 * Stores the tapped WDLIST node in the static AppUtil.selectedLocation and starts DTZS only when
 * its latitude is not "0"; the selection changes even when no activity starts.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;
import util.DTZS;

class WDListItemClickListener implements AdapterView.OnItemClickListener {
	final WDLIST list;

	WDListItemClickListener(WDLIST _list) {
		list = _list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppUtil.selectedLocation = list.nodes.get(position);
		if (!AppUtil.selectedLocation.getLat().equals("0"))
			list.startActivity(new Intent(list, DTZS.class));
	}
}
