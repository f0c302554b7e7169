/*
 * Opens ZDLines for the first station in ZDQuery's filtered list when Enter is pressed in the
 * search field.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener2 implements View.OnKeyListener {
    final ZDQuery query;

    EnterKeyListener2(ZDQuery query) {
        this.query = query;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only key-down is acted on, and it is consumed even when there are no stations;
            // key-up and other keys return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (this.query.filteredStations.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(this.query, ZDLines.class);
                    intent.putExtra("station", this.query.filteredStations.get(0).trim());
                    this.query.startActivity(intent);
                }
                handled = true;
            }
        }
        return handled;
    }
}
