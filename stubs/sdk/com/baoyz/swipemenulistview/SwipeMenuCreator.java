// Stands in for SwipeMenuListView's menu builder callback.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
