/*
 * Builds city list rows from a list of cities, recycling rows through the CityViewHolder2 stored
 * in each view's tag. For cities whose isgps value is nonzero, it shows the gps icon and reads the
 * locally stored line and station versions from CityLineDatabase. Other cities hide both the icon
 * and the version text. Rows alternate between two background drawables.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.base.CityInfoRespBean;

import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<CityInfoRespBean.City> cities = new ArrayList<CityInfoRespBean.City>();
	CityLineDatabase dbHelper;

	public CityAdapter(Context context, List<CityInfoRespBean.City> cities) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cities = cities;
		dbHelper = new CityLineDatabase(context);
	}

	@Override
	public int getCount() {
		return cities.size();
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
		CityViewHolder2 holder;
		if (convertView != null) {
			// A recycled row already carries its holder from the setTag below, so its views are
			// not looked up again.
			holder = (CityViewHolder2) convertView.getTag();
		}else {
			holder = new CityViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.citylisttext, null);
			holder.cityIp = (TextView) convertView.findViewById(R.id.cityip);
			holder.cityCode = (TextView) convertView.findViewById(R.id.citycode);
			holder.cityName = (TextView) convertView.findViewById(R.id.cityname);
			holder.version = (TextView) convertView.findViewById(R.id.ver);
			holder.gpsIcon = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		}
		if(cities.get(position).getIsgps() != 0) {
			holder.gpsIcon.setVisibility(View.VISIBLE);
			// The loop keeps columns 1 and 2 of the last row returned. If the query returns no
			// rows, both versions stay "0", giving a local version of 0.
			Cursor cityInfo = dbHelper.queryVersionByCity(cities.get(position).getName());
			String localLineVer = "0";
			String localStationVer = "0";
			while (cityInfo.moveToNext()) {
				localLineVer = cityInfo.getString(1);
				localStationVer = cityInfo.getString(2);
			}
			cityInfo.close();
			// Both strings must parse as integers; for example, "3" and "4" give 7, and a
			// non-numeric value throws NumberFormatException here. The server version is summed
			// the same way from the city's linever and stationver.
			int localVersion = Integer.parseInt(localLineVer) + Integer.parseInt(localStationVer);
			int lineVer = cities.get(position).getLinever();
			int stationVer = cities.get(position).getStationver();
			int serverVersion = lineVer + stationVer;
		} else {
			holder.gpsIcon.setVisibility(View.INVISIBLE);
			holder.version.setVisibility(View.GONE);
		}
		holder.cityCode.setText(cities.get(position).getCityid());
		holder.cityName.setText(cities.get(position).getName());

		try {
			// Positions 0, 2 and 4 use list_background, and positions 1, 3 and 5 use
			// list_background2.
			if(position%2 == 0){
				convertView.setBackgroundResource(R.drawable.list_background);
			}else{
				convertView.setBackgroundResource(R.drawable.list_background2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
