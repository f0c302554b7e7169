/*
 * Activity listing line names taken from element 0 of each HC.cachedLines entry; clicking one
 * opens HCLIST for that line. List positions match the cachedLines indexes, and the item listener
 * relies on this.
 */
package com.quanezo.bus.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.DialogListAdapter;
import com.quanezo.bus.activity.HC;

import java.util.ArrayList;
import java.util.List;
import util.AppUtil;

public class XllistDialog extends Activity {
	ListView listView;
	DialogListAdapter adapter;
	List<String> items = new ArrayList<String>();
	SharedPreferences prefs;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xl_dialog);
		AppUtil.initActivity(this);

		prefs = DemoApplication.getPreferences();
		listView = (ListView) findViewById(R.id.main_list);
		// Filled once in onCreate, so later changes to HC.cachedLines do not refresh this list.
		for (int i = 0; i < HC.cachedLines.size(); i++) {
			items.add(HC.cachedLines.get(i)[0]);
		}
		adapter = new DialogListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new XllistItemClickListener(this));
	}
}
