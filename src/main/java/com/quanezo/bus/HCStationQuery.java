/*
 * Shows the city's stations from the local database for the user to pick from. With no extras it
 * lists every station in reverse query order. With extras it runs a search on the "linename"
 * extra, which becomes the search text. The clear button, search icon, item clicks and text
 * watcher all receive this activity, and through it they use the two load methods and shared
 * fields.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;
import util.DbHelper;

public class HCStationQuery extends Activity {

	ListView stationList = null;
	DbHelper database = new DbHelper(this);
	FilteredListAdapter filteredAdapter;
	List<String> allStations = new ArrayList<String>();
	List<String> filteredStations;
	SharedPreferences prefs;
	EditText searchEdit;
	ImageView searchIcon;
	Button clearButton;

	/**
	 * Rows are added to allStations without clearing it first, so calling this twice would list
	 * every station twice. The displayed list is a reversed copy.
	 */
	void loadAllStations() {
		Cursor cr = database.queryStations(prefs.getString("cityname", "郑州"));

		while (cr.moveToNext()) {
			allStations.add(cr.getString(cr.getColumnIndex("zdname")));
		}

		filteredStations = new ArrayList<String>();
		for (int i = 0; i < allStations.size(); i++) {
			filteredStations.add(allStations.get(allStations.size() - i - 1));
		}

		StationListAdapter3 stationAdapter = new StationListAdapter3(this,
				filteredStations, false);
		stationList.setAdapter(stationAdapter);
	}

	/**
	 * Unlike loadAllStations, this starts from fresh lists and shows the results in database
	 * order.
	 */
	void searchStations(String filter) {
		filteredStations = new ArrayList<String>();
		allStations = new ArrayList<String>();
		Cursor cr = database.findStations(filter, prefs.getString("cityname", "郑州"));

		while (cr.moveToNext()) {
			allStations.add(cr.getString(cr.getColumnIndex("zdname")));
		}

		filteredStations = allStations;
		filteredAdapter = new FilteredListAdapter(this, filteredStations);
		stationList.setAdapter(filteredAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcstationquery);
		AppUtil.initActivity(this);
		Bundle extras = getIntent().getExtras();
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		searchEdit = (EditText) findViewById(R.id.text);
		stationList = (ListView) findViewById(R.id.hcstationlist);
		clearButton = (Button) findViewById(R.id.btnclear);
		searchIcon = (ImageView) findViewById(R.id.ivcx);
		clearButton.setOnClickListener(new HCStationQueryClearClickListener(
				this));
		searchIcon.setOnClickListener(new HCStationQuerySearchClickListener(
				this));
		stationList = (ListView) findViewById(R.id.hcstationlist);
		stationList
				.setOnItemClickListener(new HCStationQueryItemClickListener(
						this));
		searchEdit.addTextChangedListener(textWatcher);
		// prefs and stationList are set above, so both load paths can use them.
		if (extras != null) {
			searchEdit.setText(extras.getString("linename"));
			searchStations(searchEdit.getText().toString());
		} else {
			loadAllStations();
		}
	}

	private TextWatcher textWatcher = new HCStationQueryTextWatcher(this);

}
