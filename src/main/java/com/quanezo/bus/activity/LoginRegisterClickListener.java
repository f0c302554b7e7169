/*
 * Register button handler on the Login screen. It starts Jszc for a result under request code 0
 * and passes no extras.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements android.widget.Button.OnClickListener {
    final Login owner;

    LoginRegisterClickListener(Login a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Jszc.class);
        owner.startActivityForResult(intent, 0);
    }
}
