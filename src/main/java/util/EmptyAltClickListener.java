/*
 * Click listener for a DTZS5 screen whose click does nothing; it only keeps the activity.
 */
package util;

import android.view.View;

class EmptyAltClickListener implements View.OnClickListener {
	final DTZS5 activity;
	
	EmptyAltClickListener(DTZS5 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
