/*
 * A long press on any row replaces the list adapter with a FavoriteLineAdapter over the same
 * lines, its third argument true, and returns true so no item click follows.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanezo.bus.adapter.FavoriteLineAdapter;

class GjnlItemLongClickListener implements AdapterView.OnItemLongClickListener {
   final GJNLLIST owner;

   GjnlItemLongClickListener(GJNLLIST gjnllist) {
      this.owner = gjnllist;
   }

   public boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
      owner.adapter = new FavoriteLineAdapter(owner, owner.lines, true);
      owner.listView.setAdapter(owner.adapter);
      return true;
   }
}
