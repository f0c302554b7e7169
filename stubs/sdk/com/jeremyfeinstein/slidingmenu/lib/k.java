// Stands in for SlidingMenu's canvas transformer, under the obfuscated name the app uses.
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public interface k {
	void transformCanvas(Canvas canvas, float percentOpen);
}
