/*
 * Click listener for a DTZS4 screen whose click does nothing; it only keeps the activity.
 */
package util;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final DTZS4 activity;
	
	EmptyClickListener(DTZS4 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
