/*
 * Shows strings in querylisttext rows, reusing recycled views through a QueryViewHolder kept as
 * each row's tag. Of the five looked-up views, only code and textview stay visible, and the string
 * is written into code. Backgrounds alternate by position between list_background and
 * list_background2.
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

public class QueryListAdapter extends BaseAdapter {
    Context context;
    public List<String> items = new ArrayList<String>();
    LayoutInflater inflater;

    public QueryListAdapter(Context context, List<String> items) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, so the adapter reflects the caller's later changes once
        // the view refreshes.
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    /**
     * The id is the position itself, so ids are not stable across list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueryViewHolder holder = null;
        // Views are found only when a row is first inflated. Recycled rows fetch their holder via
        // getTag.
        if (convertView == null) {
            holder = new QueryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.querylisttext, null);
            holder.ip = (TextView) convertView.findViewById(R.id.cityip);
            holder.code = (TextView) convertView.findViewById(R.id.citycode);
            holder.name = (TextView) convertView.findViewById(R.id.cityname);
            holder.text = (TextView) convertView.findViewById(R.id.textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (QueryViewHolder) convertView.getTag();
        }
        // All visibilities are set on every call so a recycled row never keeps a state from its
        // previous position.
        holder.code.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.INVISIBLE);
        holder.name.setVisibility(View.INVISIBLE);
        holder.ip.setVisibility(View.INVISIBLE);
        holder.text.setVisibility(View.VISIBLE);
        holder.code.setText(items.get(position));
        try {
            // For example, position 4 gets list_background and position 5 gets list_background2.
            if (position % 2 == 0) {
                convertView
                        .setBackgroundResource(R.drawable.list_background);
            } else {
                convertView
                        .setBackgroundResource(R.drawable.list_background2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
