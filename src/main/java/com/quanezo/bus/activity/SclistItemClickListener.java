/*
 * Opens HCLIST for the tapped line in SCLIST, passing its line name, lineno and lineud as string
 * extras under "lineName", "lineno" and "lineud".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SclistItemClickListener implements OnItemClickListener {
	private final SCLIST sclist;

	SclistItemClickListener(SCLIST sclist) {
		this.sclist = sclist;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// 创建跳转bundle
		Bundle bundle = new Bundle();
		// position indexes sclist.lines directly, so that list must match the adapter's order.
		bundle.putString("lineName", sclist.lines.get(position).getLinename());
		bundle.putString("lineno", sclist.lines.get(position).getLineno());
		bundle.putString("lineud", sclist.lines.get(position).getLineud());
		sclist.startActivity(new Intent(sclist, HCLIST.class).putExtras(bundle));
	}

}
