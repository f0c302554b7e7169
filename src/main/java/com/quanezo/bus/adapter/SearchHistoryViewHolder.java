/*
 * Caches the title and icon of one search-history row so SearchHistoryAdapter can restyle a
 * recycled row taken from its tag.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SearchHistoryViewHolder {
    public TextView title;
    public ImageView icon;
    final SearchHistoryAdapter adapter;

    public SearchHistoryViewHolder(SearchHistoryAdapter searchHistoryAdapter) {
       this.adapter=searchHistoryAdapter;
    }
}
