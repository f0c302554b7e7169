/*
 * Copies the text of the About screen's firstItemText view to the system clipboard on each click,
 * then confirms with a toast.
 */
package com.quanezo.bus.activity;

import android.text.ClipboardManager;
import android.view.View;

import util.AppUtil;

class CopyTextListener implements android.view.View.OnClickListener {
	final About about;

	CopyTextListener(About about) {
		this.about = about;
	}

	public void onClick(View v) {
		// The older android.text clipboard API takes plain text through setText.
		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) about
				.getSystemService(android.content.Context.CLIPBOARD_SERVICE);

		clipboard.setText(about.firstItemText.getText().toString());

		AppUtil.showToast(about,
				"已复制到系统粘贴板");

	}
}
