/*
 * Shows a list of strings as alternating-colour rows, each string in the code text view with the
 * other three views hidden. Rows are recycled: a row is inflated and its views cached in a
 * CityViewHolder3 tag only when convertView is null; otherwise the cached holder is taken back
 * from the tag.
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

public class CityListAdapter2 extends BaseAdapter {

	Context context;
    LayoutInflater inflater;
    public List<String> cities = new ArrayList<String>();
    
    public CityListAdapter2(Context context,List<String> cities) {
    	super();
    	this.context = context;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	this.cities = cities;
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
		CityViewHolder3 holder;
		if (convertView == null) {
			holder = new CityViewHolder3(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.citylisttext, null);
			holder.ipView = (TextView)convertView.findViewById(R.id.cityip);
			holder.codeView = (TextView)convertView.findViewById(R.id.citycode);
			holder.nameView = (TextView)convertView.findViewById(R.id.cityname);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv);
			
			convertView.setTag(holder);
		} else {
			// The cast holds because every row this adapter inflates gets a CityViewHolder3 tag
			// before it is returned.
			holder = (CityViewHolder3)convertView.getTag();
		}
		
		// Reset on every bind because a recycled row may carry visibility from its earlier use.
		holder.codeView.setVisibility(View.VISIBLE);
		holder.iconView.setVisibility(View.INVISIBLE);
		holder.nameView.setVisibility(View.INVISIBLE);
		holder.ipView.setVisibility(View.INVISIBLE);
		
		holder.codeView.setText(cities.get(position));
		
		try {
			// Parity of position chooses the background: 0 and 2 use list_background, 1 and 3 use
			// list_background2.
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.list_background);
			} else {
				convertView.setBackgroundResource(R.drawable.list_background2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
