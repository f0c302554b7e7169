/*
 * Dismisses the city-change dialog and sets "ists" to "1", so CityLocatorListener stops offering
 * the change.
 */
package util;

import android.app.Dialog;
import android.view.View;

class KeepCityClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final CityLocatorListener owner;

	KeepCityClickListener(CityLocatorListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.owner.prefs.edit().putString("ists", "1").commit();
	}
}
