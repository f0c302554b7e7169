/*
 * Adapter that shows a list of strings, rendering each one from HTML into the tvcity text of a
 * cityitem row. The reported row count is the int passed to the constructor, not the list size, so
 * the list must hold at least that many entries.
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

public class CityListAdapter extends BaseAdapter {

    final HCLIST activity;
    LayoutInflater inflater;
    List<String> items;
    /**
     * Row count returned by getCount; getView reads items at positions 0 to count - 1.
     */
    int count;

    public CityListAdapter(HCLIST hclist, Activity activity1, List list, int i)
    {
        activity = hclist;
        inflater = (LayoutInflater)activity1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
        count = i;
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return count;
    }

    public Object getItem(int i)
    {
        // Returns the position itself as the item.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates a fresh row on every call without using the view passed in, then attaches a new
        // holder as the row's tag.
        view = inflater.inflate(R.layout.cityitem, null);
        CityViewHolder cityviewholder = new CityViewHolder(this);
        cityviewholder.nameView = (TextView)view.findViewById(R.id.tvcity);
        view.setTag(cityviewholder);
        cityviewholder.nameView.setText(Html.fromHtml(items.get(i)));
        return view;
    }
}
