/*
 * Lists plain strings, one per row, using area_list_row with the text in tvtitle. Each getView
 * call inflates a new row and holder without reading convertView. getItem and getItemId both
 * return the position rather than the string.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends BaseAdapter {
    Context context;
    public List<String> items = new ArrayList<String>();
    LayoutInflater inflater;

    public AreaListAdapter(Context context, List<String> items) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so edits to it appear after
        // notifyDataSetChanged.
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtnView = null;
        TextHolder holder = new TextHolder(this);
        rtnView = inflater.inflate(R.layout.area_list_row, null);
        holder = new TextHolder(this);
        holder.text = (TextView) rtnView
                .findViewById(R.id.tvtitle);
        holder.text.setText(items.get(position));
        rtnView.setTag(holder);
        return rtnView;
    }

}
