/*
 * Handles a tap on a city in UdList. A city whose isgps is 0 only gets a toast. Any other city has
 * its ip, port, id and name saved to prefs, and the activity returns result code 2 and finishes.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class UdListItemClickListener implements AdapterView.OnItemClickListener {
	final UdList list;

	UdListItemClickListener(UdList _list) {
		list = _list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(list.cities.get(position).getIsgps()==0){
			AppUtil.showToast(list, "该城市正在建设中...");
		}else{
			list.prefs.edit().putString("ip", list.cities.get(position).getIp()).commit();
			list.prefs.edit().putString("port", list.cities.get(position).getPort() + "").commit();
			list.prefs.edit().putString("cityno", list.cities.get(position).getCityid()+"").commit();
			list.cityName = list.cities.get(position).getName().toString();
			list.prefs.edit().putString("cityname", list.cityName).commit();
			list.setResult(2);
			list.finish();
			// This commit still runs after finish(), because finish only asks the activity to
			// close; it resets isnw to 0.
			list.prefs.edit().putInt("isnw", 0).commit();
		}
	}
}
