/*
 * Opens HCQuery from Zg1 for a result, marking the call with the extra "gjnl" set to "gjnl".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class HistoryClickListener implements View.OnClickListener{
	final Zg1 activity;
	
	HistoryClickListener(Zg1 activity) {
		
		this.activity = activity;
	}
    
	public void onClick(View view) {
		
        Bundle extrasBundle = new Bundle();
        extrasBundle.putString("gjnl", "gjnl");
        // Request code 0 is the value Zg1 receives back with the result.
        activity.startActivityForResult(new Intent(this.activity, HCQuery.class).putExtras(extrasBundle), 0);
    }
}
