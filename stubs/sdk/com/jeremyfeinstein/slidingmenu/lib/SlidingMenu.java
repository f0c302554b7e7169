// Stands in for jfeinstein's SlidingMenu (a UI library no registry serves): a menu view behind the
// activity's content. Shown: the menu is VISIBLE and the content moved right, leaving a 60dp strip (a tap
// there hides it); hidden: the menu is GONE. A horizontal fling opens or closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public static final int SLIDING_WINDOW = 0, SLIDING_CONTENT = 1;
	/**
	 * Fixed at 60dp here; jfeinstein's menu takes this width from setBehindOffset.
	 */
	private final int strip = (int) (60 * getResources().getDisplayMetrics().density);
	private final List<View> noGesture = new ArrayList<View>();
	private View menu, content;
	private final GestureDetector flings = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
			if (down == null || Math.abs(vx) < Math.abs(vy) || isMenuShowing() == vx > 0 || !isMenuShowing() && ignored(down))
				return false;
			toggle();
			return true;
		}
	});

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Call after setContentView: moves the content view (SLIDING_CONTENT) or the whole window's view into this one. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) (slideStyle == SLIDING_WINDOW ? activity.getWindow().getDecorView()
				: activity.findViewById(android.R.id.content));
		content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content);
		parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
	}

	public void setMenu(View view) {
		if (menu != null)
			removeView(menu);
		menu = view;
		menu.setVisibility(GONE);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.rightMargin = strip;
		addView(menu, 0, lp);
	}

	public View getMenu() {
		return menu;
	}

	public View getContent() {
		return content;
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == VISIBLE;
	}

	/**
	 * Shows the menu at once, with no animation; jfeinstein's showMenu() and showContent() slide
	 * the content across animated.
	 */
	public void showMenu() {
		if (menu != null)
			menu.setVisibility(VISIBLE);
		slide();
	}

	public void showContent() {
		if (menu != null)
			menu.setVisibility(GONE);
		slide();
	}

	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	/** Lets a fling that starts on the view open the menu again (undoes disableMenuGesture). */
	public void enableMenuGesture(View view) {
		noGesture.remove(view);
	}

	/** A fling that starts on the view is left to it and does not open the menu. */
	public void disableMenuGesture(View view) {
		if (!noGesture.contains(view))
			noGesture.add(view);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isMenuShowing() && content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= content.getTranslationX()) {
			showContent();
			return true;
		}
		flings.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		slide();
	}

	private void slide() {
		if (content != null)
			content.setTranslationX(isMenuShowing() ? Math.max(getWidth() - strip, 0) : 0);
	}

	private boolean ignored(MotionEvent e) {
		int[] at = new int[2];
		for (View v : noGesture) {
			v.getLocationOnScreen(at);
			if (v.isShown() && e.getRawX() >= at[0] && e.getRawX() < at[0] + v.getWidth() && e.getRawY() >= at[1]
					&& e.getRawY() < at[1] + v.getHeight())
				return true;
		}
		return false;
	}
}
