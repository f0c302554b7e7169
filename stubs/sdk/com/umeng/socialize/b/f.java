// Stands in for umeng social's share service, under the obfuscated name the app uses. Sign-in completes;
// a share signs the user in as part of it and succeeds (200; kept in lastPlatform and lastText for
// tests). Callbacks run on the main thread.
package com.umeng.socialize.b;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.az;
import com.umeng.socialize.bean.q;

public class f {
	public static q lastPlatform;
	public static String lastText;
	private final Handler main = new Handler(Looper.getMainLooper());
	private String text;

	f() {
	}

	/** The text to share. */
	public void a(String text) {
		this.text = text;
	}

	/** Shares the text to the platform. */
	public void a(Context context, final q platform, final com.umeng.socialize.b.b.d listener) {
		lastPlatform = platform;
		lastText = text;
		main.post(() -> {
			listener.a();
			listener.a(platform, 200, new az());
		});
	}

	/** Signs in to the platform. */
	public void a(Context context, final q platform, final com.umeng.socialize.b.b.f listener) {
		main.post(() -> {
			listener.a(platform);
			Bundle values = new Bundle();
			values.putString("platform", platform.name());
			listener.a(values, platform);
		});
	}
}
