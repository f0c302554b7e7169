/*
 * Records which package radio button is checked by splitting its label back into the Zg2
 * activity's tcCode, tcTime and tcPrice.
 */
package com.quanezo.bus.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PacketSelectionListener implements RadioGroup.OnCheckedChangeListener {

	final PacketLoadTask task;

	PacketSelectionListener(PacketLoadTask pt) {
		this.task = pt;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// button text is "id,minutes,price"
		RadioButton button = (RadioButton) task.activity.findViewById(checkedId);
		// For example, the label "A,30分钟,5元" yields tcCode "A", tcTime "30分钟" and tcPrice "5元";
		// the unit text stays attached.
		task.activity.tcCode = button.getText().toString().split(",")[0];
		task.activity.tcTime = button.getText().toString().split(",")[1];
		task.activity.tcPrice = button.getText().toString().split(",")[2];
	}
}
