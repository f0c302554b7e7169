/*
 * Copies the stationNames entry at the tapped position into distanceText, so position must index
 * owner.stationNames in the list's order.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 增加本则线路报站
 */
class StationSelectListener implements AdapterView.OnItemClickListener {
   final Gjnl owner;

   StationSelectListener(Gjnl gjnl) {
      this.owner = gjnl;
   }

   public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
      owner.distanceText.setText(owner.stationNames.get(position));
      // The list hides once a station is picked.
      owner.distanceList.setVisibility(View.GONE);
   }
}
