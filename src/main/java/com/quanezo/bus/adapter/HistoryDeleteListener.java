/*
 * Handles a history row's delete button. The item is removed from the list and the adapter
 * refreshed only when removeHcLine succeeds for the item at the stored position and the saved
 * cityname (empty if unset); otherwise a failure toast appears and the list stays unchanged.
 */
package com.quanezo.bus.adapter;

import android.view.View;

import util.AppUtil;

class HistoryDeleteListener implements View.OnClickListener {
	final HistoryAdapter adapter;
	private final int position;

	HistoryDeleteListener(HistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.dbHelper.removeHcLine(adapter.items.get(position),
				adapter.prefs.getString("cityname", ""))) {
			AppUtil.showToast(adapter.context, "删除成功!");
			// For items [A, B, C] and position 1, B is removed and the list becomes [A, C] before
			// refresh redraws it.
			adapter.items.remove(position);
			adapter.refresh();
		} else {
			AppUtil.showToast(adapter.context, "删除失败!");
		}
	}
}
