/*
 * Draws a line's stops as rows with connector lines, marking a start and end stop and colouring
 * the stretch between them red. Only stations.size() - 1 rows are shown, so the list's last entry
 * never appears and position size - 2 is the final row. Each getView inflates a fresh row, so
 * icons set only on matching positions need no reset.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends BaseAdapter {

	public List<String> stations = new ArrayList<String>();
	Context context;
	LayoutInflater inflater;
	int startIndex;
	int endIndex;

	public StationListAdapter(Context context, List<String> stations,
			int startIndex, int endIndex) {
		super();
		this.context = context;
		this.stations = stations;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public int getCount() {
		// An empty list would yield -1, so stations needs at least one entry.
		return stations.size() - 1;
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
		StationViewHolder holder;
		View rowView;
		rowView = inflater.inflate(R.layout.dt_list_row2, null);

		holder = new StationViewHolder(this);

		holder.stationName = (TextView) rowView.findViewById(R.id.tvstation);
		holder.popIcon = (ImageView) rowView.findViewById(R.id.pop);
		holder.zdIcon = (ImageView) rowView.findViewById(R.id.dtzd);
		holder.topLine = (ImageView) rowView.findViewById(R.id.topline);
		holder.bottomLine = (ImageView) rowView.findViewById(R.id.bottomline);
		holder.stationName.setText(stations.get(position));

		if (position == 0) {
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else if (position == stations.size() - 2) {
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.bottomLine.setVisibility(View.INVISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.topLine.setVisibility(View.VISIBLE);
		}

		if (startIndex == position) {
			holder.zdIcon.setVisibility(View.VISIBLE);
			holder.zdIcon
					.setBackgroundResource(R.drawable.dtq);
		}
		// Checked after the start, so when both indexes are equal the end marker dtz wins.
		if (endIndex == position) {
			holder.zdIcon.setVisibility(View.VISIBLE);
			holder.zdIcon
					.setBackgroundResource(R.drawable.dtz);
		}

		// Highlights from the lower index inclusive to the higher exclusive in either direction:
		// start 2, end 5 or start 5, end 2 both colour rows 2, 3 and 4; -1 in either disables it.
		if (startIndex != -1
				&& endIndex != -1
				&& ((position > startIndex - 1 && position < endIndex) || (position > endIndex - 1 && position < startIndex))) {
			holder.bottomLine.setImageResource(R.color.red1);

			holder.topLine.setImageResource(R.color.red1);
			holder.stationName.setTextColor(context.getResources().getColor(R.color.red1));
			holder.popIcon.setImageResource(R.drawable.dtzdh);
		}

		StationViewHolder tag = (StationViewHolder) rowView.getTag();
		return rowView;
	}

}
