/*
 * Selects the first city in CityList's full list whose name equals the location text with every
 * "市" removed; if nothing matches, nothing changes.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class CitySearchClickListener implements View.OnClickListener {

	final CityList cityList;
	
	CitySearchClickListener( CityList cityList ) {
		this.cityList = cityList;
	}
	
	public void onClick(View view) {
		// The list stays empty until CityInfoLoadTask finishes, which is why the user is asked to
		// wait.
		if ( cityList.cityList.size()>0 ) {
			for (int i = 0; i < cityList.cityList.size(); i++) {
				if (cityList.locationText.getText().toString().replace("市","").equals(cityList.cityList.get(i).getName())) {
					cityList.selectCity(i);
					break;
				}
				
			}
		} else {
			AppUtil.showToast(cityList, "请稍后");
		}
	}
}
