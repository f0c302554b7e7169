/*
 * Starts GG for result with request code 1, passing a title, the current email from emailView as
 * content, a hint string, and ismail set to true.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.GG;

/**
 * 改邮箱
 */
class ChangeEmailClickListener implements View.OnClickListener {
   final GRZL owner;

   ChangeEmailClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("title", "更改邮箱");
      bundle.putBoolean("ismail", true);
      bundle.putString("content", owner.emailView.getText().toString());
      bundle.putString("str", "请输入正确的邮箱地址，以便找回密码");
      owner.startActivityForResult((new Intent(owner, GG.class)).putExtras(bundle), 1);
   }
}
