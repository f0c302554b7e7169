package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import util.AppUtil;

class PayClickListener implements View.OnClickListener {
    final ZdDetail detail;

    PayClickListener(ZdDetail detail) {
        this.detail = detail;
    }

    public void onClick(View view) {
        AppUtil.browserUrl = "http://203.0.113.27:8102/zzBusHttpServer/pay?orderid=" + detail.order.getOrderid();
        Intent intent = new Intent(this.detail, LLQ.class);
        this.detail.startActivity(intent);
    }
}
