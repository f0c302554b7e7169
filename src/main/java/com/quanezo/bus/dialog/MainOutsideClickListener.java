/*
 * Clicking the menu's outer layout only shows a short hint toast and leaves the menu open.
 */
package com.quanezo.bus.dialog;

import android.view.View;
import android.widget.Toast;

class MainOutsideClickListener implements android.view.View.OnClickListener {
	final MainTopRightDialog dialog;

	MainOutsideClickListener(MainTopRightDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		Toast.makeText(dialog.getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
	}

}
