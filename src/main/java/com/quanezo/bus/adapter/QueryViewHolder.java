/*
 * Keeps the five views of one query row, so QueryListAdapter can reuse them from the row's tag
 * without another findViewById.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class QueryViewHolder {
    public TextView ip;
    public TextView code;
    public TextView name;
    public ImageView icon;
    public TextView text;
    final QueryListAdapter adapter;

    public QueryViewHolder(QueryListAdapter queryListAdapter) {
        this.adapter=queryListAdapter;
    }
}
