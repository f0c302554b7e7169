/*
 * Shows the HCMain screen inside the frame layout and defines a zoom transform for a sliding menu.
 */
package com.quanezo.bus.activity.main;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.quanezo.bus.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;

/**
 * Hosts a single HCMain in R.id.frame. A new one is added only when there is no saved state.
 */
public class HCMainActivity extends FragmentActivity {
	public static SlidingMenu mSlidingMenu;
	private CanvasTransformer mTransformer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Zoom");

		initAnimation();
		setContentView(R.layout.frame);
		// After recreation the fragment manager restores the earlier HCMain itself, so adding
		// another here would stack a second copy.
		if (savedInstanceState != null) {
			return;
		}
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		HCMain mFrag = new HCMain();
		t.add(R.id.frame, mFrag);
		t.commit();
	}

	private void initAnimation() {
		mTransformer = new CanvasTransformer() {
			@Override
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// Scale grows linearly from 0.75 when closed to 1.0 when fully open, e.g.
				// percentOpen 0.5 gives 0.875, pivoting on the canvas centre.
				float scale = (float) (percentOpen * 0.25 + 0.75);
				canvas.scale(scale, scale, canvas.getWidth() / 2,
						canvas.getHeight() / 2);
			}
		};
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		}
		return super.onOptionsItemSelected(item);
	}
}
