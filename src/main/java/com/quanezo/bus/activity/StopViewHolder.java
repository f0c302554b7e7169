/*
 * Holds the TextView label of one stop row made by StopAdapter.
 */
package com.quanezo.bus.activity;

import android.widget.TextView;

class StopViewHolder {
	final StopAdapter adapter;
	TextView label;

	StopViewHolder(StopAdapter adapter) {
		this.adapter = adapter;
	}

}
