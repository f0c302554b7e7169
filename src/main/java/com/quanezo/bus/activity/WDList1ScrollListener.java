/*
 * Requests the next page of nodes for WDLIST1 when scrolling stops with the last row visible and
 * fewer nodes loaded than listMode. Each request goes to "LctChannelNode" through a new
 * ChannelNodeDialogTask stored in list.channelTask.
 */
package com.quanezo.bus.activity;

import android.widget.AbsListView;

import bean.bus.ChannelNodeReqBean;

import util.AppUtil;

class WDList1ScrollListener implements AbsListView.OnScrollListener {
	final WDLIST1 list;

	WDList1ScrollListener(WDLIST1 _list) {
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
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if(list.nodes.size()!=list.listMode){
					ChannelNodeReqBean cnrb = new ChannelNodeReqBean();
					cnrb.setArea("自营店");
					cnrb.setLat(list.prefs.getString("lat", ""));
					cnrb.setLng(list.prefs.getString("lng", ""));
					// The page number is sent before the increment: a pageNo of 2 is sent as 2 and
					// leaves 3.
					cnrb.setPageno(list.pageNo++);
					cnrb.setPagesize(list.pageSize);
					// Setting loading makes ChannelNodeDialogTask refresh the existing adapter
					// instead of replacing it.
					list.loading = true;
					list.channelTask = new ChannelNodeDialogTask(list);
					list.channelTask.execute("LctChannelNode", AppUtil.toJson(cnrb));
				}
			}
			break;
		}
	}
}
