/*
 * Toggles whether the shown line is open, stores the "true" or "false" string through
 * dbHelper.replaceNearbyLine, and reloads GJNLLIST1.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class GjnlOpenToggleClickListener implements View.OnClickListener {
   final GJNLLIST1 owner;

   GjnlOpenToggleClickListener(GJNLLIST1 gjnllist) {
      this.owner = gjnllist;
   }

   public void onClick(View v) {
      if (owner.enableCheckBox.isChecked()) {
         owner.lineInfo.setIsopen("true");
         owner.dbHelper.replaceNearbyLine(owner.lineInfo);
         // Colons are removed from the time text before scheduling, so 07:30 becomes 0730.
         String time = owner.timeView.getText().toString().replace(":", "");
         AppUtil.scheduleReminder(owner, owner.prefs, time);
      } else {
         owner.lineInfo.setIsopen("false");
         owner.dbHelper.replaceNearbyLine(owner.lineInfo);
      }

      owner.loadLine();
   }
}
