/*
 * Ends the DTDHLX screen, reporting result code 6 to the activity that started it for a result.
 */
package util;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final DTDHLX activity;

	CancelClickListener(DTDHLX activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.setResult(6);
		activity.finish();
	}
}
