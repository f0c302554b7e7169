/*
 * Shows a list of strings as rows of zddialog_list_row, with one text view per row. Each getView
 * call inflates a new row and a new DialogViewHolder without reusing convertView. getItem returns
 * the position rather than the string.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<String> items = new ArrayList<String>();
	CityLineDatabase dbHelper;

	public DialogListAdapter(Context context, List<String> items) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
		dbHelper = new CityLineDatabase(context);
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
		View rowView = inflater.inflate(R.layout.zddialog_list_row, null);
		DialogViewHolder holder = new DialogViewHolder(this);
		holder.text = (TextView) rowView.findViewById(R.id.tvtitle);
		// The holder is not attached to the row with setTag, so it lives only for this call.
		holder.text.setText(items.get(position));

		return rowView;
	}
}
