/*
 * Feeds a grid from a list of strings, one cell per entry, inflating griditem1 and writing the
 * entry into its text view.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanezo.bus.R;

import java.util.List;

/**
 * 发车计划表格：每格一个计划时刻
 */
public class PlanGridAdapter extends BaseAdapter {
	Context context;
	List<String> plans;

	public PlanGridAdapter(Context context, List<String> plans) {
		this.context = context;
		this.plans = plans;
	}

	public int getCount() {
		return plans.size();
	}

	public Object getItem(int position) {
		return plans.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the entry when the
		// list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is and only its text is replaced. Inflating with a null
		// parent drops the root's layout_ attributes.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem1, null);
		((TextView) convertView.findViewById(R.id.text)).setText(plans.get(position));
		return convertView;
	}
}
