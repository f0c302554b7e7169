/*
 * Three-item menu screen. Each row gets its own click listener holding this activity, and a touch
 * that no view consumes closes the screen.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class Dtmenu extends Activity {

	LinearLayout firstItem, secondItem, thirdItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dtmenu);
		
		firstItem=(LinearLayout)this.findViewById(R.id.ll1);
		secondItem=(LinearLayout)this.findViewById(R.id.ll2);
		thirdItem=(LinearLayout)this.findViewById(R.id.ll3);
		
		firstItem.setOnClickListener(new MenuFirstClickListener(this));
		secondItem.setOnClickListener(new MenuSecondClickListener(this));
		thirdItem.setOnClickListener(new MenuThirdClickListener(this));
		
	}	
	
	/**
	 * Returning true marks the touch as handled, so tapping outside the items dismisses the menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true; 
	}
}
