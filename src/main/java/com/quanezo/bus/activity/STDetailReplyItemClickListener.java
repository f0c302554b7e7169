/*
 * Tapping a review prepares a reply. It stores "@nickname:" in stDetail.reply and shows it as the
 * edit box hint; the submit code later puts this prefix before the typed text.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class STDetailReplyItemClickListener implements OnItemClickListener {

	private final STDetail stDetail;

	STDetailReplyItemClickListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		stDetail.reply = "@" + stDetail.reviews.get(position).getNickname() + ":";
		stDetail.replyEdit.setHint(stDetail.reply);
	}

}
