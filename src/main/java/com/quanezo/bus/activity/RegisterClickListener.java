/*
 * Register button handler for Jszc. It checks the nickname, password and email fields in that
 * order and shows one toast for the first problem. Only when all checks pass does it send a
 * RegisterReqBean as JSON to the "Register" endpoint through a new RegisterTask.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.account.RegisterReqBean;

import util.AppUtil;

class RegisterClickListener implements android.widget.Button.OnClickListener {
    final Jszc owner;

    RegisterClickListener(Jszc a) {
        owner = a;
    }

    @Override
    public void onClick(View arg0) {
        String _nickname = owner.userEdit.getText().toString().trim();
        String _password = owner.passwordEdit.getText().toString().trim();
        String _email = owner.mailEdit.getText().toString().trim();

        // The checks use trimmed text, so a field holding only spaces counts as empty. The first
        // failing check stops the chain.
        if (_nickname.equals(""))
            AppUtil.showToast(owner, "请输入您的昵称");
        else if (_password.equals(""))
            AppUtil.showToast(owner, "请输入您的密码");
        else if (_email.equals(""))
            AppUtil.showToast(owner, "请输入您的邮箱");
        else if (!AppUtil.isValidEmail(_email))
            AppUtil.showToast(owner, "请输入正确的邮箱地址");
        else {
            RegisterReqBean rrb = new RegisterReqBean();
            rrb.setEmail(owner.mailEdit.getText().toString());
            rrb.setNickname(owner.userEdit.getText().toString());
            rrb.setPassword(owner.passwordEdit.getText().toString());

            // Stored on the owner so that RegisterCancelListener can cancel this task from the
            // progress dialog.
            owner.registerTask = new RegisterTask(owner);
            owner.registerTask.execute("Register", AppUtil.toJson(rrb));
        }
    }
}
