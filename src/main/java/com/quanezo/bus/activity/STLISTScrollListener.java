/*
 * Records STLIST's scroll position whenever scrolling stops. When the last row is visible, it adds
 * the footer, resets the adapter, restores the saved position and starts a LoadListTask for the
 * next page.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import bean.account.ArciyleInfoReqBean;

import util.AppUtil;

class STLISTScrollListener implements OnScrollListener {
	private final STLIST stList;

	STLISTScrollListener(STLIST stList) {
		this.stList = stList;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			stList.selectedIndex = stList.listView.getFirstVisiblePosition();
			View v = stList.listView.getChildAt(0);
			stList.selectedTop = (v == null) ? 0 : v.getTop();

			final int lastItem = view.getLastVisiblePosition();
			final int count = view.getCount();
			// Loads only when the last row is visible, filterType differs from the number of
			// loaded articles, and no load is running; for example, a count of 21 with last
			// position 20 qualifies.
			if (lastItem == count - 1
					&& stList.filterType != STLIST.articles
							.size() && !stList.loading) {
				stList.listView.addFooterView(stList.footer);
				// setAdapter returns the list to the top, so the saved index and offset are
				// applied again right after it.
				stList.listView.setAdapter(stList.adapter);
				stList.listView.setSelectionFromTop(
						stList.selectedIndex, stList.selectedTop);
				stList.listView.requestFocus();
				final ArciyleInfoReqBean arciyleInfoReqBean = new ArciyleInfoReqBean();
				arciyleInfoReqBean.setPageno(stList.page++);
				arciyleInfoReqBean.setPagesize(stList.pageSize);
				arciyleInfoReqBean.setType(stList.type);
				stList.loadTask = new LoadListTask(stList);
				stList.loadTask.execute(new String[] { "ArciyleInfo",
						AppUtil.toJson(arciyleInfoReqBean) });
			}
			break;
		}

	}

}
