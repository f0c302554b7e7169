/*
 * Starts TakephotoCut for a result when the avatar control is tapped; the result comes back to
 * GRZL with request code 0.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.TakephotoCut;

/**
 * 头像拍摄
 */
class AvatarPickClickListener implements View.OnClickListener {
   final GRZL owner;

   AvatarPickClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      owner.startActivityForResult(new Intent(owner, TakephotoCut.class), 0);
   }
}
