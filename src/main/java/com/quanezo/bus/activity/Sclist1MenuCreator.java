/*
 * Builds the swipe menu shown on each SCLIST1 row: a single delete item with a red background, a
 * width of 90 dp converted to pixels, and the ic_delete icon.
 */
package com.quanezo.bus.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.quanezo.bus.R;

import util.AppUtil;

class Sclist1MenuCreator implements SwipeMenuCreator {
	private final SCLIST1 sclist1;

	Sclist1MenuCreator(SCLIST1 sclist1) {
		this.sclist1 = sclist1;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				sclist1.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(AppUtil.dip2px(sclist1, 90.0F));
		deleteItem.setIcon(R.drawable.ic_delete);
		// As the only item it has index 0, which Sclist1MenuItemListener maps to the delete
		// confirmation.
		menu.addMenuItem(deleteItem);
	}

}
