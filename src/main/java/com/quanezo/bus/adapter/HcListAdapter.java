/*
 * Draws the stops of one bus line as a vertical strip, one row per String array: element 1 is the
 * stop name, 2 and 3 are bus counts and 8 a transfer count, all parsed as ints. A row's marker
 * depends on whether it is the first, last or a middle stop, and the name colour on a selection
 * kept in HCLIST and preferences or on nearbyIndex. Every getView inflates a new row, so no view
 * state carries between positions.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.bus.OffLineRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCLIST;

import java.util.ArrayList;
import java.util.List;

public class HcListAdapter extends BaseAdapter {

	public List<String[]> stations = new ArrayList<String[]>();
	Context context;
	/**
	 * Static, so each new adapter overwrites the line id seen by every instance.
	 */
	public static String lineId;
	LayoutInflater inflater;
	public List<OffLineRespBean.OffLine> offLines;
	/**
	 * Position of the stop marked as nearby, or -1 for none.
	 */
	public int nearbyIndex;
	SharedPreferences preferences;

	public HcListAdapter(Context context, List<String[]> stations, String id,
			List<OffLineRespBean.OffLine> offLines, int nearbyIndex) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.stations = stations;
		lineId = id;
		this.offLines = offLines;
		this.nearbyIndex = nearbyIndex;

		preferences = DemoApplication.getPreferences();
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return stations.size();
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
		HcViewHolder holder;
		View rowView;
		rowView = inflater.inflate(R.layout.hc_list_row, null);

		holder = new HcViewHolder(this);

		holder.busCount1 = (TextView) rowView.findViewById(R.id.tvbuscount1);
		holder.busCount2 = (TextView) rowView.findViewById(R.id.tvbuscount2);
		holder.stopName = (TextView) rowView.findViewById(R.id.tvstation);
		holder.transferText = (TextView) rowView.findViewById(R.id.tvrx);
		holder.transferLayout = (LinearLayout) rowView.findViewById(R.id.llrx);
		holder.bus1Layout = (LinearLayout) rowView.findViewById(R.id.llbus1);
		holder.bus2Layout = (LinearLayout) rowView.findViewById(R.id.llbus2);
		holder.popButton = (Button) rowView.findViewById(R.id.pop);
		holder.topLine = rowView.findViewById(R.id.top);
		holder.bottomLine = rowView.findViewById(R.id.bottomline);

		rowView.setTag(holder);

		// With 5 stops, position 0 gets the dtq marker and no top line, 4 gets dtz and no bottom
		// line, and 1 to 3 show the numbers 2 to 4.
		if (position == 0) {
			holder.popButton.setBackgroundResource(R.drawable.dtq);
			holder.topLine.setVisibility(View.GONE);
			holder.popButton.setText("");
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else if (position == stations.size() - 1) {
			holder.popButton.setBackgroundResource(R.drawable.dtz);
			holder.topLine.setVisibility(View.VISIBLE);
			holder.popButton.setText("");
			holder.bottomLine.setVisibility(View.GONE);
		} else {
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.popButton.setBackgroundResource(R.drawable.szyd);
			holder.popButton.setText((position + 1) + "");
			holder.topLine.setVisibility(View.VISIBLE);
		}

		holder.stopName.setText(stations.get(position)[1]);
		// Selection wins over the nearby mark: blue needs HCLIST.selectedIndex at this position
		// and lineId equal to the stored "lineud" value, whose default "0" only matches a line id
		// of "0".
		if (HCLIST.selectedIndex != -1
				&& HCLIST.selectedIndex == position
				&& lineId.equals(preferences.getString("lineud", "0"))) {
			holder.stopName.setTextColor(Color.BLUE);
		} else {
			if (nearbyIndex != -1 && nearbyIndex == position) {
				holder.stopName.setTextColor(Color.rgb(42, 184, 74));
				// The suffix is appended to the name set above, so the nearby row shows its name
				// followed by the marker text.
				holder.stopName.setText(holder.stopName.getText().toString()
						+ "(附近)");
			} else {
				holder.stopName.setTextColor(Color.BLACK);
			}
		}

		String tBus1 = stations.get(position)[2];
		// A count of 1 shows the bus icon with the layout's own text; only 2 or more writes the
		// number, so "3" becomes "3辆".
		if (Integer.parseInt(tBus1) > 0) {
			holder.bus1Layout.setVisibility(View.VISIBLE);
			if (Integer.parseInt(tBus1) > 1) {
				holder.busCount1.setText(tBus1 + "辆");
			}
		} else {
			// INVISIBLE rather than GONE keeps the slot's space in the row.
			holder.bus1Layout.setVisibility(View.INVISIBLE);
		}
		String tBus2 = stations.get(position)[3];
		if (Integer.parseInt(tBus2) > 0) {
			holder.bus2Layout.setVisibility(View.VISIBLE);
			if (Integer.parseInt(tBus2) > 1) {
				holder.busCount2.setText(tBus2 + "辆");
			}
		} else {
			holder.bus2Layout.setVisibility(View.INVISIBLE);
		}
		// Element 8 must be numeric too; parseInt throws NumberFormatException on anything else,
		// including null.
		String rx = stations.get(position)[8];
		if (Integer.parseInt(rx) > 0) {
			holder.transferLayout.setVisibility(View.VISIBLE);
			holder.transferText.setText(rx + "辆");
		} else {
			holder.transferLayout.setVisibility(View.INVISIBLE);
		}

		return rowView;
	}

}
