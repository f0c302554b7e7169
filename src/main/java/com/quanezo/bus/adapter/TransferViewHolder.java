/*
 * Holds the five text views of a route plan row, filled in by TransferListAdapter after inflation.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

/**
 * 换乘方案列表行控件
 */
class TransferViewHolder {
	
	final TransferListAdapter adapter;
	
	TextView transferIcon;
	TextView busNo1;
	TextView busNo2;
	TextView stationCountView;
	TextView distanceView;

	TransferViewHolder(TransferListAdapter adapter) {
		this.adapter = adapter;
	}
}
