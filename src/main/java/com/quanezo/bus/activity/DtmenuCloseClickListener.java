/*
 * Close button of Dtmenu: it returns result code 1 to the caller and ends the screen.
 */
package com.quanezo.bus.activity;

import android.view.View;

class DtmenuCloseClickListener implements View.OnClickListener {
	
	final Dtmenu menu;
	
	DtmenuCloseClickListener( Dtmenu menu ) {
		this.menu = menu;
	}
	
	public void onClick(View v) {
		menu.setResult(1);
		menu.finish();
	}

}
