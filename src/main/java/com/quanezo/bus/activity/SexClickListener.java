/*
 * Starts Sex with request code 0 when GRZL's sex field is tapped; the reply returns through GRZL's
 * activity result.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;

import com.quanezo.bus.Sex;

/**
 * 性别编辑
 */
class SexClickListener implements View.OnClickListener {
   final GRZL owner;

   SexClickListener(GRZL grzl) {
      this.owner = grzl;
   }

   public void onClick(View v) {
      owner.startActivityForResult(new Intent(owner, Sex.class), 0);
   }
}
