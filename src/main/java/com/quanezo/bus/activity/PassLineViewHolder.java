/*
 * Caches the two TextViews of a PassLineAdapter row so that recycled rows skip findViewById.
 */
package com.quanezo.bus.activity;

import android.widget.TextView;

class PassLineViewHolder {
	TextView lineNameView;
	TextView contentView;
	final PassLineAdapter adapter;
	
	PassLineViewHolder(PassLineAdapter _adapter){
		this.adapter = _adapter;
	}
}
