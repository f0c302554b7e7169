/*
 * Turns the checkbox state on WaitMesZp into the activity result. When checked, it saves the
 * intent's lineud into the private "user_info" preferences and sets result 1. When unchecked, it
 * sets result 2 and leaves preferences unchanged.
 */
package com.quanezo.bus;

import android.content.SharedPreferences;
import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

	 final WaitMesZp activity;

	 CheckBoxClickListener(WaitMesZp activity) {
		this.activity = activity;
	}

	@Override
	 public void onClick(View v) {
		if(activity.cbxctx.isChecked()){
			SharedPreferences u=activity.getSharedPreferences("user_info", 0);
			u.edit().putString("lineud", activity.b.getString("lineud")).commit();
			activity.setResult(1);
		}else{
			activity.setResult(2);
		}
	  
	 }
	}
