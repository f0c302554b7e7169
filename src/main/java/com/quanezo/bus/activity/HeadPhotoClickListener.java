/*
 * Starts TakephotoCut for a result when the head photo is tapped; the result comes back to GRZL
 * with request code 0.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.TakephotoCut;

/**
 * 头像编辑
 */
class HeadPhotoClickListener implements View.OnClickListener {
   final GRZL owner;

   HeadPhotoClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      owner.startActivityForResult(new Intent(owner, TakephotoCut.class), 0);
   }
}
