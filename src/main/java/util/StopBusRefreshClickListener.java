/*
 * Ends a DTZS4 screen's refresh cycle and finishes with result code 6.
 */
package util;

import android.view.View;

class StopBusRefreshClickListener implements View.OnClickListener {
	final DTZS4 activity;
	
	StopBusRefreshClickListener(DTZS4 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A BusInfoTask still in flight will not repost this, because its onResponse checks
		// isFinishing first.
		activity.handler.removeCallbacks(activity.timeoutTask);
		activity.setResult(6);
		activity.finish();
	}
}
