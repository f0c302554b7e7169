/*
 * Each time scrolling on WDLIST stops, records the scroll position. When the last row is visible
 * and fewer nodes are loaded than listMode, it fires a ChannelNodeTask for the next page.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AbsListView;

import bean.bus.ChannelNodeReqBean;

import util.AppUtil;

class WDListScrollListener implements AbsListView.OnScrollListener {
	final WDLIST list;

	WDListScrollListener(WDLIST _list) {
		list = _list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Do nothing
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// hasMore is set on every idle state, so ChannelNodeTask treats the next reply as a
			// follow-up page and refreshes the existing adapter.
			list.hasMore = true;
			// pageCount receives the first visible position, and loadedCount receives the top edge
			// of the first child in pixels, or 0 when the list has no child.
			list.pageCount = list.listView.getFirstVisiblePosition();
			View v = list.listView.getChildAt(0);
			list.loadedCount = (v == null) ? 0 : v.getTop();
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if(list.nodes.size()!=list.listMode){
					ChannelNodeReqBean cnrb = new ChannelNodeReqBean();
					cnrb.setArea(list.areaName);
					cnrb.setLat(list.prefs.getString("lat", ""));
					cnrb.setLng(list.prefs.getString("lng", ""));
					// The page number is sent before the increment: a pageNo of 4 is sent as 4 and
					// leaves 5.
					cnrb.setPageno(list.pageNo++);
					cnrb.setPagesize(list.pageSize);
					list.loading = true;
					list.channelTask = new ChannelNodeTask(list);
					// Type "lct" queries LctChannelNode, as the first page did; otherwise
					// ChannelNode is queried.
					if("lct".equals(list.extras.getString("type")))
						list.channelTask.execute("LctChannelNode", AppUtil.toJson(cnrb));
					else
						list.channelTask.execute("ChannelNode", AppUtil.toJson(cnrb));
				}
			}
			break;
		}
	}
}
