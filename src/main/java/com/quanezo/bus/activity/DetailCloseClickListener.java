/*
 * Finishes the ZdListDetail activity when the view it is attached to is clicked.
 */
package com.quanezo.bus.activity;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
    final ZdListDetail detail;

    DetailCloseClickListener(ZdListDetail detail) {
        this.detail = detail;
    }

    public void onClick(View view) {
        this.detail.finish();
    }
}
