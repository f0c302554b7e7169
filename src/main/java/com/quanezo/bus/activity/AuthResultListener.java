/*
 * Turns each Umeng social authorization callback into a short toast on the held activity, with one
 * fixed text for each stage: completion, error, start and cancel.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.q;

class AuthResultListener implements com.umeng.socialize.b.b.f {
	private final Activity activity;

	final FxMes fxMes;

	AuthResultListener(FxMes fxMes, Activity activity) {
		this.fxMes = fxMes;
		this.activity = activity;
	}

	public void a(Bundle extras, q platform) {
		Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The error details and platform are ignored, so every error shows the same text.
	 */
	public void a(com.umeng.socialize.c.a_2 errorInfo, q platform) {
		Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
	}

	public void a(q platform) {
		Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
	}

	public void b(q platform) {
		Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
	}
}
