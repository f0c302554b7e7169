/*
 * Activity listing station names from element 1 of each HCLIST.stations entry; picking one stores
 * its position in HCLIST.selectedIndex and closes the list. When stations is null, the list stays
 * empty and gets no adapter or click listener.
 */
package com.quanezo.bus.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.DialogListAdapter;
import com.quanezo.bus.activity.HCLIST;

import java.util.ArrayList;
import java.util.List;
import util.AppUtil;

public class ZDlistDialog extends Activity {
	ListView listView;
	DialogListAdapter adapter;
	List<String> items = new ArrayList<String>();
	SharedPreferences prefs;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zd_dialog);
		prefs = DemoApplication.getPreferences();
		AppUtil.initActivity(this);
		listView = (ListView) findViewById(R.id.main_list);
		if (HCLIST.stations != null) {
			// Positions in this list equal indexes into HCLIST.stations, which the item listener
			// stores.
			for (int i = 0; i < HCLIST.stations.size(); i++) {
				items.add(HCLIST.stations.get(i)[1]);
			}
			adapter = new DialogListAdapter(this, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ZDlistItemClickListener(this));
		}

	}
}
