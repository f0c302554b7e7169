/*
 * Builds rows of the zd_list_row layout from a list of SCXX line records, reusing recycled rows
 * through the LineViewHolder2 in their tags. Each row shows a fixed icon, the line name with every
 * 路 removed, the city name, and the start and end stops joined by an arrow. The constructor also
 * opens a BusLineDatabase and reads the shared preferences.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.SCXX;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.BusLineDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路适配器
 */
public class LineAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<SCXX> lines = new ArrayList<SCXX>();
	BusLineDatabase favorites;
	SharedPreferences prefs;

	public LineAdapter(Context context, List<SCXX> lines) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lines = lines;
		favorites = new BusLineDatabase(context);
		prefs = DemoApplication.getPreferences();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LineViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zd_list_row, null);
			holder = new LineViewHolder2(this);
			holder.lineName = (TextView) convertView
					.findViewById(R.id.tvlinename);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivsc);
			holder.cityName = (TextView)convertView.findViewById(R.id.tvcontent);
			holder.route = (TextView)convertView.findViewById(R.id.tvlinenames);
			convertView.setTag(holder);
		} else {
			holder = (LineViewHolder2) convertView.getTag();
		}
		// The icon is set on every call, so a recycled row always shows hcicon1b whatever it
		// showed before.
		holder.icon.setImageResource(R.drawable.hcicon1b);
		// String.replace removes every 路, so a line named 12路 shows as 12.
		holder.lineName.setText(lines.get(position).getLinename().replace("路", ""));
		holder.cityName.setText(lines.get(position).getCityname());
		// A start of A and an end of B give the text A → B; a null end would appear as the word
		// null.
		holder.route.setText(lines.get(position).getXlstart()+" → "+lines.get(position).getXlend());
		return convertView;
	}
}
