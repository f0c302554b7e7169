/*
 * Holds one text view together with the AreaListAdapter it was created for.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

class TextHolder {
	final AreaListAdapter helper;
	TextHolder(AreaListAdapter helper) {
		this.helper = helper;
	}

	TextView text;
}
