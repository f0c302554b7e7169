/*
 * Lists the stations that match the "linename" extra, titled with that name, and sends item clicks
 * to HCStationYYItemClickListener. Without extras the list stays empty and the title is left as it
 * is.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;
import util.DbHelper;

public class HCStationYYQuery extends Activity {

	ListView stationList = null;
	DbHelper database = new DbHelper(this);
	List<String> allStations = new ArrayList<String>();
	List<String> filteredStations;
	TextView titleText;
	SharedPreferences prefs;

	/**
	 * Matching rows are added to allStations, then copied in reverse order into a new list. The
	 * adapter receives true as its third argument, while the full station list uses false.
	 */
	void searchStations(String filter) {
		Cursor cr = database.findStations(filter, prefs.getString("cityname", "郑州"));

		while (cr.moveToNext()) {
			allStations.add(cr.getString(cr.getColumnIndex("zdname")));
		}

		filteredStations = new ArrayList<String>();
		for (int i = 0; i < allStations.size(); i++) {
			filteredStations.add(allStations.get(allStations.size() - i - 1));
		}

		StationListAdapter3 stationAdapter = new StationListAdapter3(this,
				filteredStations, true);
		stationList.setAdapter(stationAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcstationyyquery);
		AppUtil.initActivity(this);
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		stationList = (ListView) findViewById(R.id.hcstationlist);
		titleText = (TextView) findViewById(R.id.tvtitle);
		Bundle extras = getIntent().getExtras();
		// The search and the title both use the same extra, so the heading names the filter that
		// was applied.
		if (extras != null) {
			searchStations(extras.getString("linename"));
			titleText.setText(extras.getString("linename"));
		}

		stationList
				.setOnItemClickListener(new HCStationYYItemClickListener(this));
	}
}
