/*
 * Lists history strings in str_list_row rows, with recycled views held by HistoryRecordViewHolder.
 * A row whose text is exactly "清空历史记录" is styled as an action, with blue text and no icon. Every
 * other row has black text and a visible icon.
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

public class HistoryRecordAdapter extends BaseAdapter {
    Context context;
    public List<String> items = new ArrayList<String>();
    LayoutInflater inflater;

    public HistoryRecordAdapter(Context context, List<String> items) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        HistoryRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryRecordViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.str_list_row, null);
            holder.title = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (HistoryRecordViewHolder) convertView.getTag();
        }
        // Both branches set colour and icon visibility, because a recycled row may still carry the
        // other style. The match is an exact equals, so any extra space makes it a normal row.
        if (items.get(position).equals("清空历史记录")) {
            holder.title.setTextColor(Color.rgb(71, 161, 225));
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.rgb(0, 0, 0));
        }
        holder.title.setText(items.get(position));
        return convertView;
    }

}
