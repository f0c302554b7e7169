/*
 * Handles a tap in Gjnl's nlplList by copying the name of the weekdays entry at that position into
 * transferText; position must index owner.weekdays, the list ShowListClickListener gives the
 * adapter.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 增加本则线路选线
 */
class LineSelectListener implements AdapterView.OnItemClickListener {
   final Gjnl owner;

   LineSelectListener(Gjnl gjnl) {
      this.owner = gjnl;
   }

   public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
      owner.transferText.setText(owner.weekdays.get(position).name);
      // The picked name fills transferText and the list closes.
      owner.nlplList.setVisibility(View.GONE);
   }
}
