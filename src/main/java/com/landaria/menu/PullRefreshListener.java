/*
 * Reloads the list from page 1 when a pull-to-refresh finishes, keeping the current typeFilter and
 * currentTypeId. It is installed by onCreate until selectType installs a TypeRefreshListener.
 */
package com.landaria.menu;

import bean.account.ArciyleInfoReqBean;
import bean.account.ArciyleInfoRespBean;

import com.quanezo.bus.RefreshCallback;

import java.util.ArrayList;

import util.AppUtil;

class PullRefreshListener implements RefreshCallback
{
	final SlideMenuActivity activity;

	PullRefreshListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete()
	{
		// While this is set, OpenDetailItemClickListener ignores taps on rows.
		activity.refreshing = true;
		activity.pageNo = 1;
		// A new empty list replaces the old one rather than clearing it, so the adapter keeps its
		// old list until it is reassigned.
		activity.arciyles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
		ArciyleInfoReqBean arciyleReq = new ArciyleInfoReqBean();
		// Page 1 is sent and pageNo is left at 2, ready for the next LoadMoreScrollListener
		// request.
		arciyleReq.setPageno(activity.pageNo++);
		arciyleReq.setPagesize(activity.pageSize);
		arciyleReq.setType(activity.typeFilter);
		arciyleReq.setTypeid(activity.currentTypeId);
		activity.listTask = new ArciyleListTask(this.activity);
		activity.listTask.execute(new String[] { "ArciyleInfo", AppUtil.toJson(arciyleReq) });
	}
}
