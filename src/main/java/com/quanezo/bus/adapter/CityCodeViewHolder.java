/*
 * Caches the four views of a city row so a recycled row can be rebound without repeated
 * findViewById lookups.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 城市列表行控件
 */
public final class CityCodeViewHolder {
	
	final CityCodeListAdapter adapter;

	public TextView nameView;
	public TextView codeView;
	public TextView ipView;
	public ImageView iconView;

	public CityCodeViewHolder(CityCodeListAdapter adapter) {
		this.adapter = adapter;
	}
}
