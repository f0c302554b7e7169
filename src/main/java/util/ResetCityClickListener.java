/*
 * Confirm action of the city-change dialog: it closes the dialog and opens CityList.
 */
package util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.CityList;

class ResetCityClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final CityLocatorListener owner;

	ResetCityClickListener(CityLocatorListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(owner.owner.activity, CityList.class);
		// Started for a result with request code 0, so the locating activity gets the chosen city
		// in onActivityResult.
		owner.owner.activity.startActivityForResult(intent, 0);
	}
}
