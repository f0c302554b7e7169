/*
 * Saves a saved line's on/off state when its row check box is clicked, writing "true" or "false"
 * into the line and replacing its stored copy.
 */
package com.quanezo.bus.adapter;

import android.view.View;

class ToggleOpenListener implements View.OnClickListener {
	final FavoriteLineAdapter adapter;
	private final FavoriteViewHolder holder;
	private final int position;

	ToggleOpenListener(FavoriteLineAdapter adapter, FavoriteViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// 使用被点击行对应的线路
		adapter.currentLine = adapter.lines.get(position);
		// A CheckBox toggles itself before its click listener runs, so this reads the new state.
		if (holder.checkBox.isChecked()) {
			adapter.currentLine.setIsopen("true");
			adapter.lineStore.replaceNearbyLine(adapter.currentLine);
		} else {
			adapter.currentLine.setIsopen("false");
			adapter.lineStore.replaceNearbyLine(adapter.currentLine);
		}
	}
}
