/*
 * Opens ZdDetail for a tapped order and passes that order, serialised to JSON, under the "value"
 * extra.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final Zglist activity;

	OrderItemClickListener(Zglist a) {
		this.activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long duration) {
		Bundle bundle = new Bundle();
		// position indexes activity.orders, the same list that OrderListLoadTask gave to the
		// adapter.
		bundle.putString("value", AppUtil.toJson(activity.orders.get(position)));
		activity.startActivity(new Intent(activity, ZdDetail.class).putExtras(bundle));
	}
}
