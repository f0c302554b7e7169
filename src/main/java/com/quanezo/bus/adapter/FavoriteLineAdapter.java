/*
 * Lists saved lines, each row showing line, station, time and distance, with either a delete
 * button when editable or an on/off check box otherwise. Each getView inflates a new row and binds
 * a DeleteClickListener and a ToggleOpenListener carrying that row's position; both write through
 * the shared lineStore and read the shared lines list. currentLine is shared state: getView sets
 * it to the row being bound and ToggleOpenListener resets it to the clicked row before saving.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import bean.NLXX;

import com.quanezo.bus.R;
import com.quanezo.bus.database.NearbyLineDatabase;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLineAdapter extends BaseAdapter {

	Context context;

	LayoutInflater inflater;
	public List<NLXX> lines = new ArrayList<NLXX>();
	/**
	 * Overwritten on every getView and every toggle, so it only holds the most recently touched
	 * line.
	 */
	NLXX currentLine = new NLXX();
	boolean editable = false;
	NearbyLineDatabase lineStore;

	public FavoriteLineAdapter(Context context,
			List<NLXX> lines, boolean edit) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lines = lines;
		this.context = context;
		editable = edit;
		lineStore = new NearbyLineDatabase(context);
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lines.size();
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
		FavoriteViewHolder holder;
		View rowView;
		currentLine = lines.get(position);
		rowView = inflater.inflate(R.layout.nl_list_row, null);
		holder = new FavoriteViewHolder(this);
		holder.lineView = (TextView) rowView.findViewById(R.id.tvline);
		holder.stationView = (TextView) rowView.findViewById(R.id.tvzd);
		holder.timeView = (TextView) rowView.findViewById(R.id.tvtime);
		holder.distanceView = (TextView) rowView.findViewById(R.id.tvdistance);
		holder.checkBox = (CheckBox) rowView.findViewById(R.id.cbxctx);
		holder.deleteButton = (Button) rowView.findViewById(R.id.btnsc);
		// Edit mode swaps the check box for the delete button; GONE removes the hidden control's
		// space.
		if (editable) {
			holder.checkBox.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		}

		holder.lineView.setText(currentLine.getLine());
		holder.stationView.setText(currentLine.getZd());
		holder.timeView.setText(currentLine.getTime());
		holder.distanceView.setText(currentLine.getDistance());
		// Only the exact string "true" checks the box; getIsopen must not return null or equals
		// throws.
		holder.checkBox
				.setChecked(currentLine.getIsopen().equals("true") ? true
						: false);

		// Listeners keep the position from bind time; after a delete, refresh rebinds rows so
		// positions match the list again.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
		holder.checkBox.setOnClickListener(new ToggleOpenListener(this,holder,position));

		return rowView;
	}

}
