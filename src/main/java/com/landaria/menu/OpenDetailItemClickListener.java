/*
 * Opens the STDetail screen for a tapped list entry, passing the entry's position and its JSON,
 * and waits for a result in SlideMenuActivity.onActivityResult.
 */
package com.landaria.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanezo.bus.activity.STDetail;

import util.AppUtil;

class OpenDetailItemClickListener implements AdapterView.OnItemClickListener
{
	final SlideMenuActivity activity;

	OpenDetailItemClickListener(SlideMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Taps are ignored during a pull refresh and on positions past the entries, such as the
		// footer row.
		if (!activity.refreshing && activity.arciyles.size() > 0 && position < activity.arciyles.size())
		{
			Bundle bundle = new Bundle();
			// The "postion" key, spelled this way, is read back by onActivityResult when
			// resultCode is 22 to replace the edited entry in place.
			bundle.putString("postion", position + "");
			bundle.putString("value", AppUtil.toJson(activity.arciyles.get(position)));
			activity.startActivityForResult(new Intent(activity, STDetail.class).putExtras(bundle), 0);
		}
	}
}
