/*
 * Holds the four labels of a passing-line row, stored as the row tag by PassListAdapter for reuse.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

class PassListViewHolder {
    TextView lineName;
    TextView content;
    TextView lineNames1;
    TextView lineNames2;
    final PassListAdapter adapter;

    PassListViewHolder(PassListAdapter passListAdapter) {
        this.adapter = passListAdapter;
    }
}
