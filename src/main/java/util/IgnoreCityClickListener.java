/*
 * Handles the ignore button of the city dialog. It stores "ists" as "1", and LocationCallback then
 * stops offering the dialog.
 */
package util;

import android.view.View;

class IgnoreCityClickListener implements View.OnClickListener {
	final LocationCallback outer;

	IgnoreCityClickListener(LocationCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.owner.dialog.dismiss();
		outer.owner.prefs.edit().putString("ists", "1").commit();
	}
}
