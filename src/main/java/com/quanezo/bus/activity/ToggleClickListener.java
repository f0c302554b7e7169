/*
 * Shows or hides DtList1's left menu and sets the button label to match.
 */
package com.quanezo.bus.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final DtList1 dtList;

	ToggleClickListener( DtList1 dtList ) {
		this.dtList = dtList;
	}

	public void onClick(View v) {
		// isShown is false if the menu or any of its ancestors is not visible, so in that state a
		// tap opens the menu.
		if (dtList.leftMenu.isShown()) {
			dtList.leftMenu.setVisibility(View.GONE);
			dtList.menuButton.setText("展开");
		} else {
			dtList.leftMenu.setVisibility(View.VISIBLE);
			dtList.menuButton.setText("收起");
		}
	}

}
