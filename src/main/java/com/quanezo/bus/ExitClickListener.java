/*
 * Finishes the settings screen first, then calls the application object's onTerminate by hand to
 * end the app.
 */
package com.quanezo.bus;

import android.view.View;

/** Exit in ExitFromSettings: closes every registered screen and ends the app. */
class ExitClickListener implements View.OnClickListener {
	final ExitFromSettings activity;

	ExitClickListener(ExitFromSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		DemoApplication.getInstance().onTerminate();
	}
}
