package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the tapped topic name to its id. bqList entries contain an id before the first "_"; for
 * example, "3_x" gives "3".
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener
{
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		for (int i = 0; i < activity.bqList.length; i++)
		{
			// The entry with this name wins. If none matches, selectedTag keeps its previous value.
			if (activity.bqList[i].contains("_" + activity.tags.get(position) + "_"))
			{
				activity.selectedTag = activity.bqList[i].substring(0, activity.bqList[i].indexOf("_"));
				break;
			}
		}

		activity.typeText.setText(activity.tags.get(position));
	}
	
	final St activity;
	TypeItemClickListener (St activity)
	{
		this.activity = activity;
	}
}
