/*
 * Lets the user browse and search the bus lines of the city saved in preferences, using the local
 * database. loadAllLines fills the list with every line in reverse query order. searchLines swaps
 * in a filtered adapter, or shows an alert when the city has no lines. The clear button, search
 * icon, text watcher and key listener each receive this activity and drive these two methods.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;
import util.DbHelper;

public class HCQuery extends Activity {

	ListView linesList = null;
	DbHelper database = new DbHelper(this);
	LineListAdapter lineAdapter;
	FilteredListAdapter filteredAdapter;
	Bundle extras;
	List<String> allLines = new ArrayList<String>();
	EditText searchEdit;
	ImageView searchIcon;
	TextView alertText;
	TextView titleText;
	SharedPreferences prefs;
	List<String> filteredLines;
	Button clearButton;

	/**
	 * Both lists are rebuilt, and the adapter is given the reversed copy. For example, rows A, B,
	 * C are shown as C, B, A.
	 */
	void loadAllLines() {
		filteredLines = new ArrayList<String>();
		allLines = new ArrayList<String>();
		Cursor lineCursor = database.queryLines(prefs.getString("cityname", "郑州"));
		while (lineCursor.moveToNext()) {
			allLines.add(lineCursor.getString(lineCursor
					.getColumnIndex("linename")));
		}

		for (int i = 0; i < allLines.size(); i++) {
			filteredLines.add(allLines.get(allLines.size() - i - 1));
		}

		lineAdapter = new LineListAdapter(this, filteredLines, false);
		linesList.setAdapter(lineAdapter);
	}

	void searchLines(String filter) {
		// The query with an empty filter checks whether the city has any lines at all. The real
		// filter is applied only if it does.
		if (database.findLines("", prefs.getString("cityname", "郑州")).getCount() > 0) {
			filteredLines = new ArrayList<String>();
			allLines = new ArrayList<String>();
			Cursor lineCursor = database.findLines(filter.trim(),
					prefs.getString("cityname", "郑州"));
			while (lineCursor.moveToNext()) {
				allLines.add(lineCursor.getString(lineCursor
						.getColumnIndex("linename")));
			}

			// The filtered list is the query result in database order, not reversed.
			filteredLines = allLines;
			filteredAdapter = new FilteredListAdapter(this, filteredLines);
			linesList.setAdapter(filteredAdapter);

			alertText.setVisibility(View.GONE);
			linesList.setVisibility(View.VISIBLE);
		} else {
			alertText.setVisibility(View.VISIBLE);
			linesList.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcquery);
		AppUtil.initActivity(this);

		extras = getIntent().getExtras();

		clearButton = (Button) findViewById(R.id.btnclear);
		alertText = (TextView) findViewById(R.id.tvalert);
		titleText = (TextView) findViewById(R.id.tvtitle);

		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

		searchEdit = (EditText) findViewById(R.id.text);
		searchIcon = (ImageView) findViewById(R.id.ivcx);
		linesList = (ListView) findViewById(R.id.lineslist);

		// A "gjnl" extra changes only the title. The screen's behaviour stays the same.
		if (extras != null && extras.getString("gjnl") != null) {
			titleText.setText("选择线路");
		}

		// Needs prefs and linesList, so it must run after they are set above.
		loadAllLines();

		linesList.setOnItemClickListener(new HCQueryItemClickListener(this));
		clearButton.setOnClickListener(new HCQueryClearClickListener(this));
		searchIcon.setOnClickListener(new HCQuerySearchClickListener(this));
		searchEdit.addTextChangedListener(textWatcher);
		// The text watcher is already attached, so setting the text here notifies it. searchLines
		// is then called explicitly with the same text.
		if (extras != null) {
			searchEdit.setText(extras.getString("lineno"));
			linesList.setVisibility(View.VISIBLE);
			searchLines(searchEdit.getText().toString());
		}
		searchEdit.setOnKeyListener(keyListener);
	}

	private TextWatcher textWatcher = new HCQueryTextWatcher(this);

	View.OnKeyListener keyListener = new HCQueryKeyListener(this);
}
