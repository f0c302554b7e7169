/*
 * Starts GG for result with request code 3, passing a title, the current signature from
 * signatureView as content, a hint string, and ismail set to false.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.GG;

/**
 * 一句话心情编辑
 */
class ShareMoodClickListener implements View.OnClickListener {
   final GRZL owner;

   ShareMoodClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("ismail", false);
      bundle.putString("title", "一句话心情");
      bundle.putString("content", owner.signatureView.getText().toString());
      bundle.putString("str", "分享你美丽心情的瞬间");
      owner.startActivityForResult((new Intent(owner, GG.class)).putExtras(bundle), 3);
   }
}
