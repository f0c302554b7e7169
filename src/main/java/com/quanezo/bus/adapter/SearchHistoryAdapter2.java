/*
 * Lists search keywords in str_list_row rows, reusing recycled rows through
 * SearchHistoryViewHolder2. One keyword string, 清空搜索历史 (clear search history), is styled as an
 * action entry: its text is coloured and its icon is hidden, while every other keyword shows the
 * icon with black text. The constructor also keeps a StationListDatabase, the shared preferences
 * and a clearable flag.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.StationListDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史Adapter
 */
public class SearchHistoryAdapter2 extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<String> keywords = new ArrayList<String>();
	StationListDatabase historyDao;
	boolean clearable = false;
	SharedPreferences prefs;

	public SearchHistoryAdapter2(Context context, List<String> keywords,
			boolean clearable) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.keywords = keywords;
		prefs = DemoApplication.getPreferences();
		historyDao = new StationListDatabase(context);
		this.clearable = clearable;
	}

	@Override
	public int getCount() {
		return keywords.size();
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
		SearchHistoryViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.str_list_row, null);
			holder = new SearchHistoryViewHolder2(this);
			holder.keyword = (TextView) convertView.findViewById(R.id.tvtitle);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder2) convertView.getTag();
		}
		holder.keyword.setText(keywords.get(position));
		// The match is on the exact text, so the entry gets this style wherever it sits in the
		// list. Both branches set the colour and visibility, so a recycled row does not carry over
		// the other style.
		if (keywords.get(position).equals("清空搜索历史")) {
			holder.keyword.setTextColor(Color.rgb(71, 161, 225));
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.keyword.setTextColor(Color.rgb(0, 0, 0));
		}
		return convertView;
	}
}
