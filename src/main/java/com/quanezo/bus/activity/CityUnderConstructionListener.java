/*
 * Click handler for the second city grid, which holds the entries whose isgps is 0. It selects
 * nothing and only tells the user that the city is still being built.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class CityUnderConstructionListener implements AdapterView.OnItemClickListener {

	final CityInfoLoadTask task;
	
	CityUnderConstructionListener( CityInfoLoadTask task ) {
		this.task = task;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		AppUtil.showToast(task.cityList, "该城市正在建设中...");
	}
	
}
