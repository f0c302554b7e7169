/*
 * On every click, starts the FxMes activity from the line screen without passing any extras.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

// 消息点击
class MessagesClickListener implements View.OnClickListener {
    final HCLIST activity;

    MessagesClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FxMes.class));
    }
}
