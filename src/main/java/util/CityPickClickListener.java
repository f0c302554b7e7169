/*
 * Handles the confirm button of the city dialog that LocationCallback opens. It closes the dialog
 * and starts CityList for a result with request code 0.
 */
package util;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.CityList;

class CityPickClickListener implements View.OnClickListener {
	final LocationCallback outer;

	CityPickClickListener(LocationCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.owner.dialog.dismiss();
		outer.owner.activity.startActivityForResult(new Intent(
				outer.owner.activity, CityList.class), 0);
	}
}
