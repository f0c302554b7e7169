/*
 * Confirm button of CityList: it finishes the screen only once CityItemClickListener has saved a
 * city name to preferences, and otherwise asks the user to pick one.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class CityConfirmClickListener implements View.OnClickListener {
	
	final CityList cityList;
	
	CityConfirmClickListener( CityList cityList ) {
		this.cityList = cityList;
	}

	public void onClick(View v) {
		String cityname = cityList.prefs.getString("cityname", "");
		if ( cityname.equals("") ) {
			AppUtil.showToast(cityList, "请选择城市初始化数据!");
		} else {
		   cityList.finish();
		}
	}

}
