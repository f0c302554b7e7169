/*
 * Stores the tapped WDLIST1 node in the static AppUtil.selectedLocation and starts DTZS; unlike
 * WDListItemClickListener, it makes no latitude check.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;
import util.DTZS;

class WDList1ItemClickListener implements AdapterView.OnItemClickListener {
	final WDLIST1 list;

	WDList1ItemClickListener(WDLIST1 _list) {
		list = _list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppUtil.selectedLocation = list.nodes.get(position);
		list.startActivity(new Intent(list, DTZS.class));
	}
}
