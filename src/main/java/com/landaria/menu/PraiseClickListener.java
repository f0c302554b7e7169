package com.landaria.menu;

import android.view.View;

import bean.account.ExellentReqBean;

import util.AppUtil;

class PraiseClickListener implements View.OnClickListener
{
	private final int position;
	final ArciyleAdapter adapter;

	PraiseClickListener(ArciyleAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The duplicate check is keyed by row position and user id, not arciyle id. The position
		// is also handed to PraiseTask as the third parameter.
		if (adapter.praiseDao.queryDzByPositionTime(position + "", AppUtil.getUserId()).getCount() > 0)
		{
			AppUtil.showToast(adapter.activity, "已赞");
		}
		else
		{
			ExellentReqBean exReq = new ExellentReqBean();
			exReq.setArciyleid(adapter.arciyles.get(position).getId());
			adapter.praiseTask = new PraiseTask(adapter);
			adapter.praiseTask.execute(new String[] { "Exellent", AppUtil.toJson(exReq), position + "" });
		}
	}
}
