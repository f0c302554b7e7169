/*
 * Holds one stop row's name, marker icons and connector lines so StationListAdapter can set them
 * after inflation.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 站点列表行控件
 */
class StationViewHolder {

	final StationListAdapter adapter;

	TextView stationName;
	ImageView popIcon;
	ImageView topLine;
	ImageView bottomLine;
	ImageView zdIcon;

	StationViewHolder(StationListAdapter adapter) {
		this.adapter = adapter;
	}
}
