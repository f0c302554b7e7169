/*
 * Sends the registration request for Jszc and handles the reply. onPreExecute shows a progress
 * dialog tied to RegisterCancelListener, and doInBackground returns the reply or null.
 * onPostExecute dismisses the dialog. On error code "0000" it saves the nickname and email, closes
 * Jszc and opens GRZL. Other codes show the server's error text, and a null reply shows a timeout
 * toast.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import bean.MessageRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class RegisterTask extends AsyncTask<String, String, String> {
    final Jszc owner;

    RegisterTask(Jszc a) {
        super();
        owner = a;
    }

    @Override
    protected String doInBackground(String... strings) {
        String _resp = null;

        try {
            String _url = strings[0];

            HttpRequester httpRequester = new HttpRequester();
            // This task uses send, not the post call used by the other query tasks in this
            // package.
            _resp = httpRequester.send(_url, strings[1]);

        } catch (Exception ex) {
        }

        return _resp;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Stored on the owner so that onPostExecute dismisses this same dialog.
            owner.progressDialog = new ProgressDialog(owner);
            owner.progressDialog.setOnCancelListener(new RegisterCancelListener(this));
            owner.progressDialog.setMessage("正在注册……");
            owner.progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            // The dialog is dismissed before the reply is inspected, so it closes on success,
            // error and timeout alike.
            owner.progressDialog.dismiss();
            if (s != null) {
                MessageRespBean _mrb = new Gson().fromJson(s, MessageRespBean.class);

                if (_mrb.getErrorcode().equals("0000")) {
                    AppUtil.showToast(owner, "注册成功");

                    // The saved values come from the input fields, not from the reply, and each
                    // edit is committed separately.
                    owner.prefs.edit().putString("nickname", owner.userEdit.getText().toString()).commit();
                    owner.prefs.edit().putString("email", owner.mailEdit.getText().toString()).commit();

                    // Jszc finishes before GRZL starts, so going back from GRZL does not return to
                    // the registration form.
                    owner.finish();

                    Intent _intent = new Intent(owner, GRZL.class);
                    owner.startActivity(_intent);
                } else {
                    AppUtil.showToast(owner, _mrb.getErrorinfo());
                }
            } else {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
