/*
 * Saves the current bus line as a favorite, using the line data passed in the menu's intent
 * extras. On success it shows a toast and closes the menu.
 */
package com.quanezo.bus.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class MainFavoriteClickListener implements android.view.View.OnClickListener {
	final MainTopRightDialog dialog;
	private final Bundle extras;

	MainFavoriteClickListener(MainTopRightDialog dialog, Bundle extra) {
		super();
		this.dialog = dialog;
		this.extras = extra;
	}

	public void onClick(View v) {
		// Skips the save when the label already reads 已收藏, the text the menu sets for a line it
		// found in favorites.
		if (!dialog.saveText.getText().toString().equals("已收藏")) {
			// lineud true maps to direction "0" and false to "1", as in the menu's query; if the
			// save fails, nothing is shown and the menu stays open.
			boolean flag = dialog.favoritesDao.addXlEntry(extras.getString("lineName"), extras.getString("lineno"),
					extras.getString("xlstart"), extras.getString("xlend"), extras.getBoolean("lineud") ? "0" : "1",
					dialog.prefs.getString("cityname", ""));
			if (flag) {
				Toast.makeText(dialog, "收藏成功", Toast.LENGTH_LONG).show();
				dialog.finish();
			}
		}
	}
}
