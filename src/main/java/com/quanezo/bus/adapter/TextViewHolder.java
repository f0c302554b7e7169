/*
 * Holds the single text view of a row plus the adapter that owns it.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

/**
 * 文本列表行控件
 */
class TextViewHolder {
	
	final AreaListAdapter owner;
	
    TextView textView;

    TextViewHolder(AreaListAdapter owner) {
		this.owner = owner;
	}
}
