/*
 * Starts Gjnl for request code 0 with the tapped line from owner.lines as JSON under "value";
 * position indexes owner.lines directly, so the adapter must show that list in order.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class GjnlItemClickListener implements AdapterView.OnItemClickListener {
   final GJNLLIST owner;

   GjnlItemClickListener(GJNLLIST gjnllist) {
      this.owner = gjnllist;
   }

   public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
      Bundle bundle = new Bundle();
      bundle.putString("value", AppUtil.toJson(owner.lines.get(position)));
      owner.startActivityForResult((new Intent(owner, Gjnl.class)).putExtras(bundle), 0);
   }
}
