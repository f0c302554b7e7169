/*
 * Closes UdList only when a non-empty city name is saved in prefs; otherwise it shows a toast and
 * the screen stays open.
 */
package com.quanezo.bus.activity;

import android.view.View;

import util.AppUtil;

class UdListConfirmClickListener implements View.OnClickListener{
	final UdList list;

	UdListConfirmClickListener(UdList _list) {
		list = _list;
	}

	@Override
	public void onClick(View v) {
		if (list.prefs.getString("cityname", "").equals("")) {
			AppUtil.showToast(list, "请选择城市初始化数据!");
			return;
		}
        list.finish();
	}
}
