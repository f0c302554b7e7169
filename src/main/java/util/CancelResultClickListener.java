/*
 * Finishes the held activity with result code 9; setResult comes before finish so that code is
 * delivered.
 */
package util;

import android.view.View;

class CancelResultClickListener implements View.OnClickListener {
	final GG activity;

	CancelResultClickListener(GG activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(9);
		activity.finish();
    }
}
