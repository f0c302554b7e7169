/*
 * Item-click listener bound to LSLIST1 whose handler body is empty, so selecting a row triggers
 * nothing from this class.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

class LslistItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LSLIST1 owner;

    LslistItemClickListener(LSLIST1 a) {
        owner = a;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
}
