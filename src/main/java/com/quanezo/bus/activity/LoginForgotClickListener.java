/*
 * Click handler on the Login screen that opens the Zhmm activity with a plain intent, passing no
 * extras and asking for no result.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

class LoginForgotClickListener implements android.widget.TextView.OnClickListener {
    final Login owner;

    LoginForgotClickListener(Login a) {
        owner = a;
    }

    @Override
    public void onClick(View arg0) {
        Intent _intent = new Intent(owner, Zhmm.class);
        owner.startActivity(_intent);
    }
}
