/*
 * Shows the help layout and runs the shared AppUtil activity setup. It has no other behaviour.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;

import util.AppUtil;

public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newbie);
		AppUtil.initActivity(this);
	}
}
