/*
 * Saves the tapped selectable city's address, port, number, name and image into preferences, then
 * closes CityList with result code 2.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final CityInfoLoadTask task;
	
	CityItemClickListener( CityInfoLoadTask task ) {
		this.task = task;
	}
	
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Each key is committed in its own edit, so every write goes to storage synchronously
		// before the next one starts.
		task.cityList.prefs.edit().putString("ip", task.cityList.filteredCities.get(position).getIp()).commit();
		task.cityList.prefs.edit().putString("port", task.cityList.filteredCities.get(position).getPort() + "").commit();
		task.cityList.prefs.edit().putString("cityno", task.cityList.filteredCities.get(position).getCityid() + "").commit();
		task.cityList.selectedCityName = task.cityList.filteredCities.get(position).getName().toString();
		task.cityList.prefs.edit().putString("cityname", task.cityList.selectedCityName).commit();
		String cityimage = task.cityList.filteredCities.get(position).getImg();
		// A null image leaves any previously stored cityimage untouched.
		if ( cityimage != null ) {
			task.cityList.prefs.edit().putString("cityimage", cityimage).commit();
		}
		task.cityList.setResult(2);
		task.cityList.finish();
		// finish() only schedules the close, so this write still runs after it.
		task.cityList.prefs.edit().putInt("isnw", 0).commit();
	}
	
}
