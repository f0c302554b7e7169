/*
 * Dismisses the payment dialog, stores in AppUtil.pageUrl a pay URL built from the server address
 * and the dialog's orderid, then starts LLQ.
 */
package com.quanezo.bus.dialog;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.activity.LLQ;
import net.api.http.client.HttpRequester;
import util.AppUtil;

class PayConfirmClickListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	PayConfirmClickListener(PayDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// orderid must be set before the click; a null value ends the URL with orderid=null.
		AppUtil.pageUrl = HttpRequester.serverUrl() + "/zzBusHttpServer/pay?orderid=" + dialog.orderid;
		final Intent intent = new Intent(dialog.context, LLQ.class);
		dialog.context.startActivity(intent);
	}
}
