/*
 * Reloads the list from page 1 when a pull-to-refresh finishes, for the type id fixed when the tag
 * was selected, and resets pageSize to 10 as well.
 */
package com.landaria.menu;

import bean.account.ArciyleInfoReqBean;
import bean.account.ArciyleInfoRespBean;

import com.quanezo.bus.RefreshCallback;

import java.util.ArrayList;

import util.AppUtil;

class TypeRefreshListener implements RefreshCallback
{
	final SlideMenuActivity activity;
	private final String typeId;

	TypeRefreshListener(SlideMenuActivity activity, String typeId)
	{
		this.activity = activity;
		// The type id is fixed here. Later changes to currentTypeId do not affect it until
		// selectType installs a new listener.
		this.typeId = typeId;
	}

	@Override
	public void onComplete()
	{
		// While this is set, taps on rows are ignored by OpenDetailItemClickListener.
		activity.refreshing = true;
		activity.pageNo = 1;
		activity.pageSize = 10;
		activity.arciyles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
		ArciyleInfoReqBean arciyleReq = new ArciyleInfoReqBean();
		// Sends page 1 and leaves pageNo at 2 for the next scroll load.
		arciyleReq.setPageno(activity.pageNo++);
		arciyleReq.setPagesize(activity.pageSize);
		arciyleReq.setType(activity.typeFilter);
		arciyleReq.setTypeid(typeId);
		activity.listTask = new ArciyleListTask(activity);
		activity.listTask.execute(new String[] { "ArciyleInfo", AppUtil.toJson(arciyleReq) });
	}
}
