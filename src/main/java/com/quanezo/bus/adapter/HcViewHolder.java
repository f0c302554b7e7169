/*
 * Holds one stop row's views: name, two bus-count slots, transfer slot, numbered marker button,
 * and the connector lines above and below it.
 */
package com.quanezo.bus.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 线路站点列表行控件
 */
class HcViewHolder {

	final HcListAdapter adapter;

	TextView stopName;
	LinearLayout bus1Layout;
	LinearLayout bus2Layout;
	LinearLayout transferLayout;
	Button popButton;
	TextView busCount1;
	TextView busCount2;
	TextView transferText;
	View topLine;
	View bottomLine;

	HcViewHolder(HcListAdapter adapter) {
		this.adapter = adapter;
	}
}
