/*
 * Starts GG for result with request code 4, passing a title, empty content, a hint about the
 * password rule, and ismail set to false.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.GG;

/**
 * 改密码
 */
class ChangePasswordClickListener implements View.OnClickListener {
   final GRZL owner;

   ChangePasswordClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("title", "修改密码");
      bundle.putBoolean("ismail", false);
      bundle.putString("content", "");
      bundle.putString("str", "请输入六位以上的字母数字配合的密码");
      owner.startActivityForResult((new Intent(owner, GG.class)).putExtras(bundle), 4);
   }
}
