/*
 * Stores the tapped menu position in selectedIndex, then opens Dtmenu with request code 0;
 * DtmenuCloseClickListener answers with result code 1.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final DtList1 dtList;
	
	MenuItemClickListener( DtList1 dtList ) {
		this.dtList = dtList;
	}
	
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		dtList.selectedIndex = position;
		dtList.startActivityForResult(
				new Intent(dtList, Dtmenu.class), 0);

	}
	
}
