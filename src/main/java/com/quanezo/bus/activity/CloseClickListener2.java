/*
 * Finishes the ZdList activity when the view it is attached to is clicked.
 */
package com.quanezo.bus.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final ZdList list;

    CloseClickListener2(ZdList list) {
        this.list = list;
    }

    public void onClick(View view) {
        this.list.finish();
    }
}
