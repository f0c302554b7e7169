/*
 * Builds a SlidingMenu in onCreate, attaches it to this activity's content and gives it the
 * menu_frame layout. One committed transaction then adds Main and the menu fragment.
 */
package com.quanezo.bus.activity.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanezo.bus.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The main screen: Main in R.id.frame, with SampleMenuFragment as the sliding menu behind it.
 */
public class MainActivity extends FragmentActivity {
	/**
	 * It is static, so it refers to the menu of the most recently created MainActivity.
	 */
	public static SlidingMenu mSlidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame);
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		// The menu view is set before the commit that places SampleMenuFragment into
		// R.id.menu_frame.
		mSlidingMenu.setMenu(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().add(R.id.frame, new Main())
				.replace(R.id.menu_frame, new SampleMenuFragment()).commit();
	}

	public void toggle() {
		mSlidingMenu.toggle();
	}
}
