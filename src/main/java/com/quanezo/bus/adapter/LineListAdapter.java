/*
 * Lists lines from string arrays where element 0 is the row text and element 1 picks the style.
 * Views are recycled through LineViewHolder stored as each row's tag.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class LineListAdapter extends BaseAdapter {
    Context context;
    public List<String[]> rows = new ArrayList<String[]>();
    LayoutInflater inflater;

    public LineListAdapter(Context context, List<String[]> rows) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rows = rows;
    }

    public int getCount() {
        return rows.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineViewHolder holder = null;
        if (convertView == null) {
            holder = new LineViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.str_list_row, null);
            holder.title = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (LineViewHolder) convertView.getTag();
        }
        // Each array needs at least two elements, or indexing throws. For example, {"A", "-1"}
        // shows as a blue row without icon, and {"A", "5"} as a black row with icon. Both branches
        // reset both properties for recycled rows.
        if (rows.get(position)[1].equals("-1")) {
            holder.title.setTextColor(Color.rgb(71, 161, 225));
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.rgb(0, 0, 0));
        }
        holder.title.setText(rows.get(position)[0]);
        return convertView;
    }

}
