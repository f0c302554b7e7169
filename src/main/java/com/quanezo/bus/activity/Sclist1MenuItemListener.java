/*
 * Routes swipe menu clicks on SCLIST1 rows. Index 0, the delete item, asks to confirm deleting
 * that row; other indexes are ignored.
 */
package com.quanezo.bus.activity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class Sclist1MenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
	private final SCLIST1 sclist1;

	Sclist1MenuItemListener(SCLIST1 sclist1) {
		this.sclist1 = sclist1;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			sclist1.confirmDelete(position);
			break;
		}
	}

}
