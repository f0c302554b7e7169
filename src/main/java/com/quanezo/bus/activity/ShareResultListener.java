/*
 * Reports a Umeng share to the user through toasts on the held activity: a notice when sharing
 * starts, then either success or a failure message built from the result code.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.az;
import com.umeng.socialize.bean.q;

class ShareResultListener implements com.umeng.socialize.b.b.d {
	private final Activity activity;

	final FxMes fxMes;

	ShareResultListener(FxMes fxMes, Activity activity) {
		this.fxMes = fxMes;
		this.activity = activity;
	}

	public void a() {
		Toast.makeText(activity, "开始分享.", Toast.LENGTH_SHORT).show();
	}

	public void a(q platform, int eCode,
			az entity) {
		String showText = null;

		if (eCode == 200) {
			showText = "分享成功.";
			Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
		} else {
			String eMsg = "";
			// Only -101 adds a reason, so a code of 500 shows 分享失败[500] followed by an empty
			// reason.
			if (eCode == -101) {
				eMsg = "没有授权";
			}

			showText = "分享失败[" + eCode + "] " + eMsg;
			Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();
		}
	}
}
