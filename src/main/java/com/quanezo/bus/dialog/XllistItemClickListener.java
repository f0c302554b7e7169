/*
 * Opens HCLIST for the clicked line, passing element 0 as lineName and element 1 as lineno. It
 * also shows both values in a toast and closes the list.
 */
package com.quanezo.bus.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanezo.bus.activity.HC;
import com.quanezo.bus.activity.HCLIST;
import util.AppUtil;

class XllistItemClickListener implements AdapterView.OnItemClickListener {
	final XllistDialog dialog;

	XllistItemClickListener(XllistDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		// position indexes HC.cachedLines directly, so it is valid only while that list still
		// matches the one built in XllistDialog.
		b.putString("lineName", HC.cachedLines.get(position)[0]);
		b.putString("lineno", HC.cachedLines.get(position)[1]);
		AppUtil.showToast(dialog, HC.cachedLines.get(position)[0] + " " + HC.cachedLines.get(position)[1]);
		dialog.startActivity(new Intent(dialog, HCLIST.class).putExtras(b));
		dialog.finish();
	}
}
