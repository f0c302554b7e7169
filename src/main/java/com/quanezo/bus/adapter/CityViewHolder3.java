/*
 * Holds the four row views of CityListAdapter2, stored as the row's tag so recycled rows skip view
 * lookups.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CityViewHolder3 {

	final CityListAdapter2 adapter;
	
    public TextView nameView;
    public TextView codeView;
    public TextView ipView;
    public  ImageView iconView;
    
    public CityViewHolder3(CityListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
