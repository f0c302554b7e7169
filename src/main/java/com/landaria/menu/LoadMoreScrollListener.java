/*
 * Loads the next page of entries when the list comes to rest with its last row visible, reading
 * and advancing the paging state kept on SlideMenuActivity.
 */
package com.landaria.menu;

import android.widget.AbsListView;

import bean.account.ArciyleInfoReqBean;

import util.AppUtil;

class LoadMoreScrollListener implements AbsListView.OnScrollListener
{
	final SlideMenuActivity activity;

	LoadMoreScrollListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
			// State 0 is AbsListView.SCROLL_STATE_IDLE. No request is made while loading is set or
			// while loadedCount equals the list size.
			case 0:
				// scrolling stopped at the last row: fetch the next page
				if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.loadedCount != activity.arciyles.size()
					&& !activity.loading)
				{
					// The footer is added before the task starts, so a loading row appears at
					// once.
					activity.mainList.addFooterView(activity.footView);
					ArciyleInfoReqBean arciyleReq = new ArciyleInfoReqBean();
					// The post-increment sends the current page and then advances it. For example,
					// after the first load pageNo is 2, so page 2 is requested and pageNo becomes
					// 3.
					arciyleReq.setPageno(activity.pageNo++);
					arciyleReq.setPagesize(activity.pageSize);
					arciyleReq.setType(activity.typeFilter);
					arciyleReq.setTypeid(activity.currentTypeId);
					activity.listTask = new ArciyleListTask(activity);
					activity.listTask.execute(new String[] { "ArciyleInfo", AppUtil.toJson(arciyleReq) });
				}
				break;
			default:
				break;
		}
	}
}
