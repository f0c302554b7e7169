/*
 * Copies the About screen's fourth item text to the clipboard on click and confirms with a toast.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

import util.AppUtil;

class CopyClickListener3 implements OnClickListener {
	final About activity;

	CopyClickListener3(final About activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setText(activity.fourthItemText.getText().toString());
		AppUtil.showToast(activity, "已复制到系统粘贴板");
	}
}
