/*
 * Holds the line name, city name, route text and icon views of one line row.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LineViewHolder2 {
	final LineAdapter adapter;
	LineViewHolder2(LineAdapter adapter) {
		this.adapter = adapter;
	}

	TextView lineName, cityName,route;
	ImageView icon;
}
