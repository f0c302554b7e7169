package com.quanezo.bus.adapter;

import android.widget.TextView;

/**
 * 文本列表行控件
 */
class TextViewHolder {
	
	/**
	 * Adapter that owns this holder; set once in the constructor.
	 */
	final TextListAdapter owner;
	
    TextView textView;

    TextViewHolder(TextListAdapter owner) {
		this.owner = owner;
	}
}
