/*
 * Holds the views of one saved-line row; ToggleOpenListener reads its check box to learn the new
 * state.
 */
package com.quanezo.bus.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 线路列表行控件
 */
class FavoriteViewHolder {
	
	final FavoriteLineAdapter adapter;

	TextView lineView;
	TextView stationView;
	TextView timeView;
	TextView distanceView;
	CheckBox checkBox;
	Button deleteButton;

	FavoriteViewHolder(FavoriteLineAdapter adapter) {
		this.adapter = adapter;
	}
}
