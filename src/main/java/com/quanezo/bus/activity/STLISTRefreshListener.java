/*
 * Pull-to-refresh callback for STLIST that restarts paging. It sets hasMore, resets the page to 1,
 * replaces the shared static article list, and starts a LoadListTask for the first page of the
 * current type.
 */
package com.quanezo.bus.activity;

import bean.account.ArciyleInfoReqBean;

import com.quanezo.bus.RefreshCallback;

import java.util.ArrayList;

import util.AppUtil;

class STLISTRefreshListener implements RefreshCallback {
	private final STLIST stList;

	STLISTRefreshListener(STLIST stList) {
		this.stList = stList;
	}

	@Override
	public void onComplete() {
		stList.hasMore = true;
		stList.page = 1;
		STLIST.articles = new ArrayList<>();
		final ArciyleInfoReqBean arciyleInfoReqBean = new ArciyleInfoReqBean();
		// Page 1 is sent, and page becomes 2 for the next scroll-triggered load.
		arciyleInfoReqBean.setPageno(stList.page++);
		arciyleInfoReqBean.setPagesize(stList.pageSize);
		arciyleInfoReqBean.setType(stList.type);
		stList.loadTask = new LoadListTask(stList);
		stList.loadTask.execute(new String[] { "ArciyleInfo",
				AppUtil.toJson(arciyleInfoReqBean) });
	}

}
