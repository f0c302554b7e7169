// Stands in for the WeChat open-API factory: every handle answers installed and registered, and keeps
// the last request sent in lastRequest for tests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static SendMessageToWX.Req lastRequest;

	/**
	 * Arguments are ignored here; WeChat's factory binds its handle to them.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				lastRequest = req;
				return true;
			}
		};
	}
}
