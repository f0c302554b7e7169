/*
 * Opens Zg2 with the typed line name and the chosen direction when the search button in Zg1 is
 * pressed.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.AppUtil;

class LineSearchClickListener implements View.OnClickListener{
	final Zg1 activity;
	
	LineSearchClickListener(Zg1 activity) {
		this.activity = activity;
	}
    
	public void onClick(View view) {
        // Only a completely empty name is refused; a name of spaces passes.
        if (activity.lineNameText.getText().toString().equals("")) {
            AppUtil.showToast(this.activity, "请输入线路");
        } else {
            Bundle extrasBundle = new Bundle();
            extrasBundle.putString("linename", activity.lineNameText.getText().toString());
            extrasBundle.putString("lineudname", activity.lineUdName);
            // lineUd and lineUdName are whatever DirectionCheckListener last stored.
            extrasBundle.putString("lineud", activity.lineUd);
            activity.startActivity(new Intent(activity, Zg2.class).putExtras(extrasBundle));
        }
    }
}
