/*
 * Caches a record row's three text views in the row tag for reuse when the row is recycled.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

class RecordViewHolder {
	
	final RecordListAdapter adapter;
	
	TextView contentView;
	TextView timeView;
	TextView usernameView;

	RecordViewHolder(RecordListAdapter adapter) {
		this.adapter = adapter;
	}
}
