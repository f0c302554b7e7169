/*
 * Finishes the given activity on click. Without a result set here, a caller gets the default
 * cancelled result.
 */
package util;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
	private final Activity activity;

	FinishClickListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
