/*
 * Ends a DTZS5 screen's refresh cycle and finishes with result code 6.
 */
package util;

import android.view.View;

class StopBusRefreshAltClickListener implements View.OnClickListener {
	final DTZS5 activity;
	
	StopBusRefreshAltClickListener(DTZS5 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A BusInfoTask2 still in flight will not repost this, because its onResponse skips the
		// post once the activity is finishing.
		activity.handler.removeCallbacks(activity.timeoutTask);
		activity.setResult(6);
		activity.finish();
	}
}
