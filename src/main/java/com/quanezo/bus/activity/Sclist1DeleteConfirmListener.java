/*
 * Confirm button of SCLIST1's delete dialog for one row. It deletes that line from the database by
 * its line name, the city from prefs and its lineud, and toasts the outcome. It then removes the
 * row from the in-memory list and refreshes the adapter.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

import util.AppUtil;

class Sclist1DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final int position;
	private final SCLIST1 sclist1;

	Sclist1DeleteConfirmListener(SCLIST1 sclist1, int position) {
		this.sclist1 = sclist1;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (sclist1.db.deleteLine(sclist1.lines
				.get(position).getLinename(), sclist1.prefs
				.getString("cityname", "郑州"), sclist1.lines
				.get(position).getLineud())) {
			AppUtil.showToast(sclist1, "删除成功");
		} else {
			AppUtil.showToast(sclist1, "删除失败");
		}
		sclist1.lines.remove(position);
		sclist1.adapter.refresh();
	}

}
