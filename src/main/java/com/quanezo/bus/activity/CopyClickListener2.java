/*
 * Copies the text of the About activity's thirdItemText to the system clipboard through
 * android.text.ClipboardManager, then confirms with a toast.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

import util.AppUtil;

class CopyClickListener2 implements OnClickListener {
	final About activity;

	CopyClickListener2(final About activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		final ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(activity.thirdItemText.getText().toString());
		AppUtil.showToast(activity, "已复制到系统粘贴板");
	}
}
