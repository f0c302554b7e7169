/*
 * Lists history strings in str_list_row rows, each with a delete button wired to a
 * HistoryDeleteListener for its position. The listener reads the adapter's items, dbHelper, prefs
 * and context fields directly, and calls refresh after removing an entry, so these fields are
 * shared with it.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<String> items = new ArrayList<String>();
	CityLineDatabase dbHelper;
	/**
	 * When true, getView hides each row's delete button; when false, the button is shown.
	 */
	boolean deletable = false;
	SharedPreferences prefs;

	public HistoryAdapter(Context context, List<String> items,
			boolean deletable) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		dbHelper = new CityLineDatabase(context);
		prefs = DemoApplication.getPreferences();
		this.deletable = deletable;
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.str_list_row, null);
		HistoryViewHolder holder = new HistoryViewHolder(this);
		holder.title = (TextView) rowView.findViewById(R.id.tvtitle);
		holder.deleteButton = (Button) rowView.findViewById(R.id.btnsc);
		holder.title.setText(items.get(position));
		if (deletable) {
			holder.deleteButton.setVisibility(View.INVISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every call, so after a removal and refresh, each row's
		// listener holds its updated position.
		holder.deleteButton.setOnClickListener(new HistoryDeleteListener(this,
				position));
		return rowView;
	}
}
