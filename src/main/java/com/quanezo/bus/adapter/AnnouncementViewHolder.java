/*
 * Holds the title text and flag icon of one announcement row, plus the adapter that created it.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 公告列表行控件
 */
class AnnouncementViewHolder {
	
	final AnnouncementListAdapter adapter;
	
	TextView titleView;
	ImageView topIcon;

	AnnouncementViewHolder(AnnouncementListAdapter adapter) {
		this.adapter = adapter;
	}
}
