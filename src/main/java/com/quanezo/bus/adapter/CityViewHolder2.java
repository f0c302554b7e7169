/*
 * Holds the views of one city row, created once by CityAdapter.getView and kept in the row's tag.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public  final class CityViewHolder2 {
	final CityAdapter adapter;
	public CityViewHolder2(CityAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView cityName,cityCode,cityIp,version;
	public ImageView gpsIcon;
}
