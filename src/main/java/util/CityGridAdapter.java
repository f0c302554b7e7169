/*
 * Backs a city grid with a list of CityInfoRespBean.City, showing each city's name in a griditem1
 * cell. CityViewHolder saves the name lookup for recycled cells.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.base.CityInfoRespBean;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class CityGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list itself, so later changes to
	 * that list show up on the next refresh.
	 */
	private List<CityInfoRespBean.City> cities = new ArrayList<CityInfoRespBean.City>();

	public CityGridAdapter(Context context, List<CityInfoRespBean.City> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		// Caps the grid at ten cells: 25 cities give 10, 3 cities give 3.
		return (cities.size() <= 10) ? cities.size() : 10;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The holder is stored as the view tag so a recycled cell can reuse it; the name is set on
	 * every bind.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem1, null);
			holder = new CityViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.text);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(cities.get(position).getName());
		convertView.setTag(holder);
		return convertView;
	}
}
