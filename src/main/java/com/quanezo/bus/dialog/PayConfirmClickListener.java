package com.quanezo.bus.dialog;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.LLQ;
import util.AppUtil;

class PayConfirmClickListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	PayConfirmClickListener(PayDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		AppUtil.payUrl = "http://203.0.113.10:8102/zzBusHttpServer/pay";
		final Intent intent = new Intent(dialog.context, LLQ.class);
		dialog.context.startActivity(intent);
	}
}
