// Stands in for baoyz's SwipeMenuListView (a UI library no registry serves): each row shows the adapter's
// own view and, after a fling left on it, the creator's menu items (a fling right hides them); a click
// on an item reports (position, menu, index). Row clicks still reach setOnItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener menuListener;
	private int open = -1;
	private final GestureDetector flings = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
			if (down == null || Math.abs(vx) <= Math.abs(vy))
				return false;
			open(vx < 0 ? pointToPosition((int) down.getX(), (int) down.getY()) : -1);
			return true;
		}
	});

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		open = -1;
		super.setAdapter(adapter == null ? null : new Rows(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!flings.onTouchEvent(ev))
			return super.onTouchEvent(ev);
		MotionEvent cancel = MotionEvent.obtain(ev); // a swipe is no row click
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		return true;
	}

	/** Shows the menu of the row at position (-1: none). */
	private void open(int position) {
		open = position;
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i) instanceof Row)
				((Row) getChildAt(i)).show();
	}

	private final class Row extends LinearLayout {
		final LinearLayout items;
		int position;

		Row(Context context) {
			super(context);
			items = new LinearLayout(context);
			addView(items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}

		void show() {
			// The menu just appears beside the content, which narrows to fit; in baoyz's list the
			// content slides aside to reveal it.
			items.setVisibility(position == open ? VISIBLE : GONE);
		}

		void bind(View content, int pos) {
			if (getChildAt(0) != content) {
				if (getChildCount() > 1)
					removeViewAt(0);
				ViewGroup.LayoutParams own = content.getLayoutParams();
				addView(content, 0, new LayoutParams(0, own != null ? own.height : LayoutParams.WRAP_CONTENT, 1));
			}
			position = pos;
			final SwipeMenu menu = new SwipeMenu();
			if (creator != null)
				creator.create(menu);
			items.removeAllViews();
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItems().get(i);
				ImageView view = new ImageView(getContext());
				view.setScaleType(ImageView.ScaleType.CENTER);
				if (item.icon != 0)
					view.setImageResource(item.icon);
				view.setBackgroundDrawable(item.background);
				final int index = i;
				view.setOnClickListener(v -> {
					if (menuListener != null)
						menuListener.onMenuItemClick(position, menu, index);
					open(-1);
				});
				items.addView(view, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			show();
		}
	}

	/** The app's adapter, each row wrapped with its menu. */
	private final class Rows implements WrapperListAdapter {
		final ListAdapter in;

		Rows(ListAdapter in) {
			this.in = in;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
			row.bind(in.getView(position, row.getChildCount() > 1 ? row.getChildAt(0) : null, parent), position);
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return in;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return in.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return in.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			in.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			in.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return in.getCount();
		}

		@Override
		public Object getItem(int position) {
			return in.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return in.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return in.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return in.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return in.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return in.isEmpty();
		}
	}
}
