/*
 * Holds the title and delete button of one history row built by HistoryAdapter.
 */
package com.quanezo.bus.adapter;

import android.widget.Button;
import android.widget.TextView;

class HistoryViewHolder {
	final HistoryAdapter adapter;
	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	Button deleteButton;
}
