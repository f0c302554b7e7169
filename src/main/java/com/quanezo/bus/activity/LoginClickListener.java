/*
 * Login button handler. It copies the nickname and password fields into a LoginReqBean and
 * serializes it to JSON. It then runs a new LoginTask against the "Login" endpoint.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.account.LoginReqBean;

import util.AppUtil;

class LoginClickListener implements android.widget.Button.OnClickListener {
    final Login owner;

    LoginClickListener(Login a) {
        owner = a;
    }

    @Override
    public void onClick(View v) {
        LoginReqBean lrb = new LoginReqBean();
        lrb.setNickname(owner.userEdit.getText().toString());
        lrb.setPassword(owner.passwordEdit.getText().toString());

        // A new task is made on every click because an AsyncTask instance can execute only once.
        owner.loginHandler = new LoginTask(owner);
        owner.loginHandler.execute("Login", AppUtil.toJson(lrb));
    }
}
