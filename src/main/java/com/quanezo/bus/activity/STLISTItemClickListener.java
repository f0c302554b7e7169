/*
 * Opens STDetail for a tapped article in STLIST. It passes the article as JSON together with its
 * position and the list's saved first visible index and top offset, and waits for a result with
 * request code 0.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import util.AppUtil;

class STLISTItemClickListener implements OnItemClickListener {
	private final STLIST stList;

	STLISTItemClickListener(STLIST stList) {
		this.stList = stList;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Taps are ignored while hasMore is true.
		if (!stList.hasMore) {
			Bundle bundle = new Bundle();
			bundle.putString("value", AppUtil
					.toJson(STLIST.articles
							.get(position)));
			bundle.putString("postion", position + "");
			bundle.putString("index", stList.selectedIndex + "");
			bundle.putString("top", stList.selectedTop + "");
			stList.startActivityForResult(new Intent(
					stList, STDetail.class)
					.putExtras(bundle), 0);
		}
	}

}
