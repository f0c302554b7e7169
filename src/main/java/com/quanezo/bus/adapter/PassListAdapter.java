/*
 * Shows the lines passing a stop, one row per String array, in pass_list_row. Element 0 is the
 * line name, elements 3 and 4 fill the two name labels, and element 5 follows a "首末班：" prefix;
 * elements 1 and 2 are not read. Rows are recycled through PassListViewHolder. The constructor
 * also keeps DemoApplication's SharedPreferences in prefs.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class PassListAdapter extends BaseAdapter {
    Context context;
    public List<String[]> rows = new ArrayList<String[]>();
    LayoutInflater inflater;
    SharedPreferences prefs;

    public PassListAdapter(Context context, List<String[]> rows) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rows = rows;
        prefs = DemoApplication.getPreferences();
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
        View rtnView = null;
        PassListViewHolder viewHolder = null;
        // A fresh row gets a new holder. A recycled row returns its holder through getTag, and
        // rtnView must be set to convertView there so the recycled row is returned.
        if (convertView == null) {
            rtnView = inflater.inflate(R.layout.pass_list_row, null);
            viewHolder = new PassListViewHolder(this);
            viewHolder.lineName = (TextView) rtnView.findViewById(R.id.tvlinename);
            viewHolder.content = (TextView) rtnView.findViewById(R.id.tvcontent);
            viewHolder.lineNames1 = (TextView) rtnView.findViewById(R.id.tvlinenames1);
            viewHolder.lineNames2 = (TextView) rtnView.findViewById(R.id.tvlinenames2);
            rtnView.setTag(viewHolder);
        } else {
            rtnView = convertView;
            viewHolder = (PassListViewHolder) convertView.getTag();
        }
        // An array shorter than six elements throws inside this try and is swallowed. This keeps
        // the labels already set, and on a recycled row the rest keep their older text.
        try {
            // Every "路" is removed from the name, e.g. "12路" shows as "12".
            viewHolder.lineName.setText(rows.get(position)[0].replace("路", ""));
            viewHolder.content.setText("首末班：" + rows.get(position)[5]);
            viewHolder.lineNames1.setText(rows.get(position)[3]);
            viewHolder.lineNames2.setText(rows.get(position)[4]);
        } catch (Exception e) {
        }
        return rtnView;
    }

}
