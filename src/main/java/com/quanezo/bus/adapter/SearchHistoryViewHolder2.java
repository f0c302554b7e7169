/*
 * Holds the keyword text and the icon of one search history row for reuse.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchHistoryViewHolder2 {
	final SearchHistoryAdapter2 adapter;
	SearchHistoryViewHolder2(SearchHistoryAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView keyword;
	ImageView icon;
}
