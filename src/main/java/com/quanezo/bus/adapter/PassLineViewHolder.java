/*
 * Holds the line name, direction and first and last time views of one passing-line row.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

class PassLineViewHolder {
	final PassLineAdapter adapter;
	PassLineViewHolder(PassLineAdapter adapter) {
		this.adapter = adapter;
	}

	TextView lineName,direction,firstLast;
}
