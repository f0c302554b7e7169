/*
 * Deletes one saved line when its row's delete button is clicked, changing the adapter's list only
 * after the store reports success, then redrawing so the remaining rows get fresh positions.
 */
package com.quanezo.bus.adapter;

import android.view.View;

import util.AppUtil;

class DeleteClickListener implements View.OnClickListener {
	final FavoriteLineAdapter adapter;
	private final int position;

	DeleteClickListener(FavoriteLineAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (adapter.lineStore.removeNearbyLine(adapter.lines.get(position))) {
			AppUtil.showToast(adapter.context, "删除成功!");
			adapter.lines.remove(position);
			adapter.refresh();
		} else {
			AppUtil.showToast(adapter.context, "删除失败!");
		}
	}
}
