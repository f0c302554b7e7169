/*
 * Holds the name TextView of a city row; CityListAdapter.getView creates it and stores it as the
 * row's tag.
 */
package com.quanezo.bus.activity;

import android.widget.TextView;

class CityViewHolder
{

    final CityListAdapter adapter;
    TextView nameView;

    CityViewHolder(CityListAdapter citylistadapter)
    {
        adapter = citylistadapter;
    }
}
