/*
 * Opens STDetail for one list row, passing that row's article serialized by AppUtil.toJson under
 * the extra key "value".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.AppUtil;

class DetailClickListener implements View.OnClickListener
{
	private final int position;

	DetailClickListener(StListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0)
	{
		Bundle bundle = new Bundle();

		// position was fixed when the row was built and indexes the adapter's items list.
		bundle.putString("value", AppUtil.toJson(adapter.items.get(position)));

		adapter.list.startActivity(new Intent(adapter.list, STDetail.class).putExtras(bundle));

	}

	final StListAdapter adapter;
}
