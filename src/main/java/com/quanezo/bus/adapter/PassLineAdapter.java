/*
 * Renders the lines passing a stop as zd_list_row rows, reused through the PassLineViewHolder in
 * each view's tag. Each row shows the line name with 路 removed, a first and last bus time text,
 * and 开往 followed by the direction. Which times appear depends on the cityno string stored in the
 * shared preferences.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.bus.PassLineRespBean.PassLine;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class PassLineAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<PassLine> lines = new ArrayList<PassLine>();
	SharedPreferences prefs;

	public PassLineAdapter(Context context, List<PassLine> lines) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lines = lines;
		prefs = DemoApplication.getPreferences();
	}

	@Override
	public int getCount() {
		return lines.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		PassLineViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zd_list_row, null);
			holder = new PassLineViewHolder(this);
			holder.lineName = (TextView) convertView
					.findViewById(R.id.tvlinename);
			holder.firstLast = (TextView)convertView.findViewById(R.id.tvcontent);
			holder.direction = (TextView)convertView.findViewById(R.id.tvlinenames);
			convertView.setTag(holder);
		} else {
			holder = (PassLineViewHolder) convertView.getTag();
		}
		holder.lineName.setText(lines.get(position).getLinename().replace("路", ""));
		// A null first time, the literal string "null", or an empty string all clear the text, so
		// a recycled row shows nothing left over from its previous line.
		if(lines.get(position).getFirst() == null){
			holder.firstLast.setText("");
		}else{
			if(lines.get(position).getFirst().equals("null")||
					lines.get(position).getFirst().equals("")){
				holder.firstLast.setText("");
			}else{
				// An unset cityno defaults to 0371, so it also gets the text with only the first
				// time. Otherwise the first and last times are joined, so 06:00 and 22:00 give
				// 首末班：06:00-22:00.
				if(prefs.getString("cityno", "0371").equals("0371")){
					//城市编号为0371时只显示首班时间
					holder.firstLast.setText("首末班："+lines.get(position).getFirst());
				}else{
					holder.firstLast.setText("首末班："+lines.get(position).getFirst()+
							"-"+lines.get(position).getLast());
				}
			}
		}
		holder.direction.setText("开往"+lines.get(position).getDirection());

		return convertView;
	}
}
