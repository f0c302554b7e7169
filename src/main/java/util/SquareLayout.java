/*
 * RelativeLayout whose children are measured at its full width and half that height.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The layout's own size is first set from the parent's specs alone, ignoring the children.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSize = getMeasuredWidth();
		getMeasuredHeight();
		// Width becomes an exact spec and height is half of it, so a 720 px wide layout gives
		// children 720×360. super.onMeasure then measures the children and sets the layout's final
		// size from these specs.
		childWidthSize = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		super.onMeasure(childWidthSize, MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(childWidthSize) / 2, MeasureSpec.EXACTLY));
	}
}
