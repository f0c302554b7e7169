/*
 * Starts HCQuery with request code 0 and the extra "gjnl" set to "gjnl" when tapped in Gjnl.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 公交换乘
 */
class HcQueryClickListener implements View.OnClickListener {
   final Gjnl owner;

   HcQueryClickListener(Gjnl gjnl) {
      this.owner = gjnl;
   }

   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("gjnl", "gjnl");
      owner.startActivityForResult((new Intent(owner, HCQuery.class)).putExtras(bundle), 0);
   }
}
