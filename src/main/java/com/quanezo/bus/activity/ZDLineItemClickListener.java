/*
 * Opens HCLIST for the tapped passing line, with its name, line number and lineud as extras read
 * from line.passLines at the row's position; this works because PassLineTask builds the adapter
 * over that same list.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ZDLineItemClickListener implements AdapterView.OnItemClickListener {
	final ZDLine line;
	
	ZDLineItemClickListener(ZDLine _line){
		this.line = _line;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(line, HCLIST.class);
		intent.putExtra("lineName", line.passLines.get(position).getLinename());
		intent.putExtra("lineno", line.passLines.get(position).getLineno());
		intent.putExtra("lineud", line.passLines.get(position).getLineud());
		line.startActivity(intent);
	}
}
