/*
 * Lists CXXX search-history items by their getName text in str_list_row rows, reusing
 * SearchHistoryViewHolder from each recycled row's tag. The entry named exactly "清空搜索历史" is drawn
 * in blue without an icon, and all others in black with the icon.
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

import bean.CXXX;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    Context context;
    public List<CXXX> items = new ArrayList<CXXX>();
    LayoutInflater inflater;

    public SearchHistoryAdapter(Context context, List<CXXX> items) {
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
        SearchHistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new SearchHistoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.str_list_row, null);
            holder.title = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // The text is set before styling. Both style branches reset colour and icon, because the
        // row may have been recycled from the other kind.
        holder.title.setText(items.get(position).getName());

        // Exact match only: a name with extra spaces or other text is styled as a normal entry.
        if (items.get(position).getName().equals("清空搜索历史")) {
            holder.title.setTextColor(Color.rgb(71, 161, 225));
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.rgb(0, 0, 0));
        }
        return convertView;
    }

}
