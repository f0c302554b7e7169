/*
 * Holds the title text view of a dialog list row.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

class DialogViewHolder {
	final DialogListAdapter adapter;
	DialogViewHolder(DialogListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView text;
}
