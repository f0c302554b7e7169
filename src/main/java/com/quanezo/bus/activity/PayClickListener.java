/*
 * Acts on the order shown in ZdDetail by opening Zg4 or LLQ.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class PayClickListener implements View.OnClickListener {
    final ZdDetail detail;

    PayClickListener(ZdDetail detail) {
        this.detail = detail;
    }

    public void onClick(View view) {
        // A refused order (8, 9: the button reads 编辑) is edited in Zg4; any other goes to the pay page.
        if (detail.order.getState().matches("[89]")) {
            // matches needs the whole state to be "8" or "9", so "18" goes to payment; Zg4 gets
            // this screen's intent extras.
            detail.startActivity(new Intent(detail, Zg4.class).putExtras(detail.getIntent()));
            return;
        }
        // The pay URL is handed over through the static AppUtil.pageUrl, not through intent
        // extras.
        AppUtil.pageUrl = HttpRequester.serverUrl() + "/zzBusHttpServer/pay?orderid=" + detail.order.getOrderid();
        Intent intent = new Intent(this.detail, LLQ.class);
        this.detail.startActivity(intent);
    }
}
