/*
 * Handles a tap on a row's exellent area. It queries the adapter's store by article id and the
 * current date, and starts an ExellentTask with an "Exellent" request only when that query returns
 * no rows.
 */
package com.quanezo.bus.activity;

import android.database.Cursor;
import android.view.View;

import bean.account.ExellentReqBean;

import util.AppUtil;

/**
 * Likes an article at most once. A stored record for this article and day blocks another
 * request.
 */
class ExellentClickListener implements View.OnClickListener
{
	private final int position;

	ExellentClickListener(StListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0)
	{
		Cursor cursor = adapter.store.queryDzByPositionTime(adapter.items.get(position).getId() + "", AppUtil.getCurrentDate());

		if (cursor.getCount() > 0)
		{
			AppUtil.showToast(adapter.list, "已赞");
		}
		else
		{
			ExellentReqBean bean = new ExellentReqBean();

			bean.setArciyleid(adapter.items.get(position).getId());

			adapter.exellentTask = new ExellentTask(adapter);

			// The row position goes as the third string so ExellentTask can find the same article
			// in STLIST.articles after the reply arrives.
			adapter.exellentTask.execute("Exellent", AppUtil.toJson(bean), position + "");
		}
	}

	final StListAdapter adapter;
}
