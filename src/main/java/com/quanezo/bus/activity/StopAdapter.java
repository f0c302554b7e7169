/*
 * Adapts the stop strings from LineStopsTask to list rows, rendering each as HTML in the tvcity
 * label of the cityitem layout.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanezo.bus.R;

import java.util.List;

public class StopAdapter extends BaseAdapter {
    
    LayoutInflater inflater;
    List<String> items;
    final ZdList list;
    
    /**
     * LineStopsTask passes its ZdList as both zdList and activity; the activity only supplies the
     * LayoutInflater.
     */
    public StopAdapter( ZdList zdList,Activity activity, List items) {	
    	
    	this.list = zdList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        refresh();
    }
    
    public void refresh(){
		notifyDataSetChanged();		 
	}

	public int getCount() {
		return items.size();
	}
	
	/**
	 * Returns the position itself, not the stop string.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
	    return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; a fresh row is inflated and given a new StopViewHolder on
		// every call.
		View itemView = inflater.inflate(R.layout.cityitem, null);
		StopViewHolder holder = new StopViewHolder(this);
		holder.label = (TextView) itemView.findViewById(R.id.tvcity);
		
		itemView.setTag(holder);

		holder.label.setText(Html.fromHtml(items.get(position)));
	    return itemView;
	}
		
	
}
