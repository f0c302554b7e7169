/*
 * Opens HCLIST for the tapped saved line in SCLIST1. It passes the line's name, lineno and lineud
 * as string extras under the keys "lineName", "lineno" and "lineud".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class Sclist1ItemClickListener implements OnItemClickListener {
	private final SCLIST1 sclist1;

	Sclist1ItemClickListener(SCLIST1 sclist1) {
		this.sclist1 = sclist1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// 创建跳转bundle
		Bundle bundle = new Bundle();
		// position indexes sclist1.lines directly, so that list must stay in the same order as the
		// adapter.
		bundle.putString("lineName", sclist1.lines.get(position).getLinename());
		bundle.putString("lineno", sclist1.lines.get(position).getLineno());
		bundle.putString("lineud", sclist1.lines.get(position).getLineud());
		sclist1.startActivity(new Intent(sclist1, HCLIST.class)
				.putExtras(bundle));
	}

}
