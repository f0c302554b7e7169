/*
 * Caches one grid cell's name TextView for CityGridAdapter.
 */
package util;

import android.widget.TextView;

class CityViewHolder {
	final CityGridAdapter adapter;
	TextView nameView;

	CityViewHolder(CityGridAdapter cityGridAdapter) {
		adapter = cityGridAdapter;
	}
}
