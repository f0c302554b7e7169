/*
 * Looks up the checked radio button of a Zg1 group each time the selection changes.
 */
package com.quanezo.bus.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final Zg1 activity;
    
    RadioCheckListener(Zg1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
        // The id is read back from the group rather than taken from the callback; it is -1 when
        // nothing is checked.
        int radioButtonId2 = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) activity.findViewById(radioButtonId2);

    }
}
