/*
 * Caches the title and icon views of one history row, stored as the row tag so
 * HistoryRecordAdapter can restyle a recycled row without findViewById.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class HistoryRecordViewHolder {
    public TextView title;
    public ImageView icon;
    final HistoryRecordAdapter adapter;

    public HistoryRecordViewHolder(HistoryRecordAdapter historyRecordAdapter) {
        this.adapter=historyRecordAdapter;
    }
}
