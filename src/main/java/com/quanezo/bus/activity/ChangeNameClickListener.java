/*
 * Starts GG for result with request code 2, passing a title, the current nickname from
 * nicknameView as content, a hint string, and ismail set to false.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.GG;

/**
 * 改名字
 */
class ChangeNameClickListener implements View.OnClickListener {
   final GRZL owner;

   ChangeNameClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("ismail", false);
      bundle.putString("title", "更改名字");
      bundle.putString("content", owner.nicknameView.getText().toString());
      bundle.putString("str", "好名字可以让朋友更容易记住你");
      owner.startActivityForResult((new Intent(owner, GG.class)).putExtras(bundle), 2);
   }
}
