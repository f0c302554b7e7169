/*
 * Shows the bus-wait layout and inflates its options menu; returning true from onCreateOptionsMenu
 * makes that menu display.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class BusWait extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_wait);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_bus_wait, menu);
		return true;
	}

}
