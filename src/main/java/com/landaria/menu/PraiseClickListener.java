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
		// The duplicate check is keyed by arciyle id and day. The position is handed to PraiseTask
		// as the third parameter.
		if (adapter.praiseDao.queryDzByPositionTime(adapter.arciyles.get(position).getId() + "", AppUtil.getCurrentDate()).getCount() > 0)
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
