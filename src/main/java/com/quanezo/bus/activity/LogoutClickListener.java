/*
 * Signs out from GRZL. It clears the stored keys head, nickname, password, xq, sex and birth,
 * keeps email taken from emailView, and then finishes the activity. Each key is written with its
 * own synchronous commit.
 */
package com.quanezo.bus.activity;

import android.view.View;

/**
 * 登出
 */
class LogoutClickListener implements View.OnClickListener {
    final GRZL owner;

    LogoutClickListener(GRZL grzl) {
        this.owner = grzl;
    }

    public void onClick(View v) {
        owner.prefs.edit().putString("head", "").commit();
        owner.prefs.edit().putString("email", owner.emailView.getText().toString()).commit();
        owner.prefs.edit().putString("nickname", "").commit();
        owner.prefs.edit().putString("password", "").commit();
        owner.prefs.edit().putString("head", "").commit();
        owner.prefs.edit().putString("xq", "").commit();
        owner.prefs.edit().putString("sex", "").commit();
        owner.prefs.edit().putString("birth", "").commit();
        owner.finish();
    }
}
