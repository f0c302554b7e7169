/*
 * Records the direction chosen in Zg1's radio group as lineUd and lineUdName, which
 * LineSearchClickListener passes on.
 */
package com.quanezo.bus.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import bean.bus.LineInfoRespBean;

class DirectionCheckListener implements RadioGroup.OnCheckedChangeListener{
	final LineInfoTask3 task;
	private final LineInfoRespBean.LineStation station;
	
	DirectionCheckListener(LineInfoTask3 task, LineInfoRespBean.LineStation station) {
		this.task = task;
		this.station = station;
	}
    
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedButton = (RadioButton) task.activity.findViewById(checkedId);
        if (station != null) {
            // LineInfoTask3 gives the buttons ids 0 and 1; with no second direction (station null)
            // lineUd is left as it was.
            if (checkedId == 0) {
            	task.activity.lineUd = "0";
            } else {
            	task.activity.lineUd = "1";
            }
        }
        // The name is the button text, "开往" followed by that direction's last stop.
        task.activity.lineUdName = checkedButton.getText().toString();
    }
}
