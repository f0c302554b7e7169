/*
 * Holds the five views of one row so CityListAdapter can reuse them from the row's tag without
 * searching again. It also keeps the adapter that created it.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CityViewHolder {
    public TextView ip;
    public TextView code;
    public TextView name;
    public ImageView icon;
    public TextView text;
    final CityListAdapter adapter;
    public CityViewHolder(CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

}
