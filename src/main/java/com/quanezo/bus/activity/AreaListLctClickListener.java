/*
 * Opens the LCT screen from AreaList on click, passing an empty "areaname" and the type "lct" as
 * intent extras, so LCT starts without a chosen area.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AreaListLctClickListener implements View.OnClickListener {
	private final AreaList areaList;

	AreaListLctClickListener(AreaList areaList) {
		this.areaList = areaList;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("areaname", "");
		bundle.putString("type", "lct");
		areaList.startActivity(new Intent(areaList, LCT.class)
				.putExtras(bundle));
	}

}
