/*
 * Lays a content view over two menus and moves it sideways through its margins so the menu
 * underneath shows through. onFinishInflate caches the three children's layout params, and
 * onLayout places the content at rightMargin minus leftMargin. Show and hide run LeftSlideTask or
 * RightSlideTask with a step of -30 or 30. isSliding is set when a slide starts and blocks touch
 * interception. The visibility flags tell the touch handler which menu to close.
 */
package com.quanezo.bus;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Children: 0 left menu, 1 right menu, 2 content. A left (right) margin of minus a menu's width
 * slides the content right (left) and shows that menu.
 */
public class BidirSlidingLayout1 extends RelativeLayout {
	View contentLayout, scrollView;
	MarginLayoutParams contentLayoutParams, leftMenuLayoutParams, rightMenuLayoutParams;
	boolean isLeftMenuVisible, isRightMenuVisible, isSliding;

	public BidirSlidingLayout1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child order is fixed: indexes 0 and 1 must be the menus and 2 the content, and all three
		// need MarginLayoutParams or the casts fail.
		leftMenuLayoutParams = (MarginLayoutParams) getChildAt(0).getLayoutParams();
		rightMenuLayoutParams = (MarginLayoutParams) getChildAt(1).getLayoutParams();
		contentLayout = getChildAt(2);
		contentLayoutParams = (MarginLayoutParams) contentLayout.getLayoutParams();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// The content is re-measured at exactly the layout's size, so it stays full size however
		// its margins change.
		contentLayout.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Example: leftMargin -200 and rightMargin 0 give x = 200, shifting the content right to
		// reveal the left menu; rightMargin -200 gives x = -200.
		int x = contentLayoutParams.rightMargin - contentLayoutParams.leftMargin;
		contentLayout.layout(x, 0, x + getWidth(), getHeight());
	}

	public boolean isLeftMenuVisible() {
		return isLeftMenuVisible;
	}

	public boolean isRightMenuVisible() {
		return isRightMenuVisible;
	}

	/**
	 * Only the left menu is made visible before a slide, so the right one cannot show through.
	 */
	public void prepareLeftMenu() {
		getChildAt(0).setVisibility(VISIBLE);
		getChildAt(1).setVisibility(INVISIBLE);
	}

	public void prepareRightMenu() {
		getChildAt(0).setVisibility(INVISIBLE);
		getChildAt(1).setVisibility(VISIBLE);
	}

	public void showLeftMenu() {
		slide(new LeftSlideTask(this), -30);
	}

	public void hideLeftMenu() {
		slide(new LeftSlideTask(this), 30);
	}

	public void showRightMenu() {
		slide(new RightSlideTask(this), -30);
	}

	public void hideRightMenu() {
		slide(new RightSlideTask(this), 30);
	}

	private void slide(AsyncTask<Integer, Integer, Integer> task, int step) {
		// The flag goes up before execute, so a touch that arrives during the slide is not
		// intercepted.
		isSliding = true;
		task.execute(step);
	}

	void updateMenuVisibility() {
		// A negative margin means the content has moved off that side, and only then is that menu
		// visible.
		getChildAt(0).setVisibility(contentLayoutParams.leftMargin < 0 ? VISIBLE : INVISIBLE);
		getChildAt(1).setVisibility(contentLayoutParams.rightMargin < 0 ? VISIBLE : INVISIBLE);
	}

	void sleep(long ms) {
		SystemClock.sleep(ms);
	}

	/** A touch on the given view closes an open menu. */
	public void setScrollEvent(View view) {
		scrollView = view;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only an ACTION_DOWN inside scrollView's on-screen rectangle, with no slide running, can
		// close a menu. Raw coordinates are used because getGlobalVisibleRect gives screen
		// coordinates.
		Rect area = new Rect();
		if (scrollView == null || isSliding || event.getAction() != MotionEvent.ACTION_DOWN
				|| !scrollView.getGlobalVisibleRect(area) || !area.contains((int) event.getRawX(), (int) event.getRawY()))
			return false;
		// The left menu wins if both flags are set. Returning true takes the gesture away from the
		// children, so the tap does not also reach them.
		if (isLeftMenuVisible)
			hideLeftMenu();
		else if (isRightMenuVisible)
			hideRightMenu();
		else
			return false;
		return true;
	}
}
