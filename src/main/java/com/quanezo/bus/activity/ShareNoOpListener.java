/*
 * A Umeng share listener whose two callbacks both do nothing, so share start and results go
 * unreported.
 */
package com.quanezo.bus.activity;

import com.umeng.socialize.bean.az;

class ShareNoOpListener implements com.umeng.socialize.b.b.d {
	final FxMes fxMes;

	ShareNoOpListener(FxMes fxMes) {
		this.fxMes = fxMes;
	}

	public void a() {
	}

	public void a(com.umeng.socialize.bean.q platform, int eCode,
			az entity) {
	}
}
