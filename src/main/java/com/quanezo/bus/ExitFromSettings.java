/*
 * Exit dialog. One row gets an ExitClickListener holding this activity, and any touch no view
 * consumes closes the dialog.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ExitFromSettings extends Activity {
	private LinearLayout exitLayout;
	/**
	 * Opened from the private user_info file in onCreate but not read in this class; the field is
	 * package-private.
	 */
	SharedPreferences userPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog_from_settings);
		
		userPrefs = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			
		exitLayout = (LinearLayout) this.findViewById(R.id.exit_layout2);
	
		exitLayout.setOnClickListener(new ExitClickListener(this));
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true; 
	}

	
}
