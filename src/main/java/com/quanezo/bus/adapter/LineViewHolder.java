/*
 * Keeps the title and icon of one line row so LineListAdapter can reuse them through the row's
 * tag.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class LineViewHolder {
    public TextView title;
    public ImageView icon;
    final LineListAdapter adapter;

    public LineViewHolder(LineListAdapter lineListAdapter) {
        this.adapter=lineListAdapter;
    }
}
