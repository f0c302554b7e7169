/*
 * Finishes the held Dialogzc activity on click, without setting any result.
 */
package util;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Dialogzc activity;

	CloseClickListener(Dialogzc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
    }
}
