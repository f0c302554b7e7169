/*
 * Holds the content, time and username texts and the dialog icon of one node row.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NodeViewHolder {
	final NodeAdapter adapter;

	NodeViewHolder(NodeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView content, time, username;
	ImageView dialogIcon;
}
