/*
 * Shows card records as recycled rows of three text views, inflating and tagging a
 * RecordViewHolder only when no row is passed in for reuse.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.LSXX;

import com.quanezo.bus.R;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Read by position on each bind; must not be null since getCount calls size on it.
	 */
	public List<LSXX> records;

	public RecordListAdapter(Context context, List<LSXX> records) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.records = records;

	}

	@Override
	public int getCount() {
		return records.size();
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
	public View getView(int position, View arg1, ViewGroup arg2) {
		RecordViewHolder holder;
		View rowView;
		if (arg1 == null) {
			rowView = inflater.inflate(R.layout.ls_list_row, null);
			holder = new RecordViewHolder(this);
			holder.contentView = (TextView) rowView
					.findViewById(R.id.tvcontent);
			holder.timeView = (TextView) rowView.findViewById(R.id.tvtime);
			holder.usernameView = (TextView) rowView
					.findViewById(R.id.tvusername);
			rowView.setTag(holder);
		} else {
			rowView = arg1;
			holder = (RecordViewHolder) rowView.getTag();

		}
		// View names do not match the data: contentView shows the record time, timeView the amount
		// and usernameView the type.
		holder.contentView.setText(records.get(position).time);
		// The amount is placed between a fixed label and unit using plain string concatenation of
		// its value.
		holder.timeView.setText("金额：" + records.get(position).money + "元");
		holder.usernameView.setText("绿城通卡" + records.get(position).type);

		return rowView;
	}

}
