/*
 * Shows a list of String arrays as alternating-colour rows, using element 1 of each array as the
 * only visible text. Rows are recycled: a new row is inflated and its views cached in a
 * CityCodeViewHolder tag only when Android passes no convertView; otherwise that tag is reused.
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

public class CityCodeListAdapter extends BaseAdapter {
    Context context; 
    LayoutInflater inflater;
    public List<String[]> cityData = new ArrayList<String[]>();
    
    public CityCodeListAdapter(Context context,List<String[]> cityData) {
    	super();
    	this.context = context;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	this.cityData = cityData;
	}
	@Override
	public int getCount() {
		return cityData.size();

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
		CityCodeViewHolder holder;
		if (convertView == null) {
			holder = new CityCodeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.citylisttext, null);
			holder.ipView = (TextView)convertView.findViewById(R.id.cityip);
			holder.codeView = (TextView)convertView.findViewById(R.id.citycode);
			holder.nameView = (TextView)convertView.findViewById(R.id.cityname);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv);
			
			convertView.setTag(holder);
		} else {
			holder = (CityCodeViewHolder)convertView.getTag();
		}
		
		// Visibility is set on every bind, not just on inflation, because a recycled row keeps
		// whatever state its last use left.
		holder.codeView.setVisibility(View.VISIBLE);
		holder.iconView.setVisibility(View.INVISIBLE);
		holder.nameView.setVisibility(View.INVISIBLE);
		holder.ipView.setVisibility(View.INVISIBLE);
		// Each array needs at least two elements, or this throws ArrayIndexOutOfBoundsException.
		holder.codeView.setText(cityData.get(position)[1]);
		
		try {
			// Even positions get list_background and odd ones list_background2, so positions 0, 1
			// and 2 alternate first, second, first.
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
