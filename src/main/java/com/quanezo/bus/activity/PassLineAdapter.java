/*
 * Adapts a list of PassLine items to rows of the zd_list_row2 layout, each row showing a line name
 * and its direction. Rows are recycled through a PassLineViewHolder kept as the view's tag.
 * PassLineTask passes ZDLine.passLines as the list, which is the same list ZDLineItemClickListener
 * indexes by row position.
 */
package com.quanezo.bus.activity;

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

@SuppressWarnings({ "rawtypes", "unchecked" })
public class PassLineAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public List<PassLine> lines = new ArrayList<PassLine>();
	SharedPreferences prefs;
	final ZDLine line;
	
	public PassLineAdapter(ZDLine _line, Context context, List lines) {
		this.line = _line;
		this.context = context;
		inflater = (LayoutInflater) context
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
		// Returns the position, not the PassLine; ZDLineItemClickListener reads the item from
		// passLines instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PassLineViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zd_list_row2, null);
			holder = new PassLineViewHolder(this);
			holder.lineNameView = (TextView) convertView
					.findViewById(R.id.tvlinename);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvcontent);
			convertView.setTag(holder);
		} else
			holder = (PassLineViewHolder) convertView.getTag();
		// Removing "路" shortens a name: "101路" becomes "101". A name still longer than three
		// characters, such as "K1234", gets text size 20.
		String lineName = lines.get(position).getLinename().replace("路", "");
		if(lineName.length()>3)
			holder.lineNameView.setTextSize(20);
		holder.lineNameView.setText(lineName);
		// The row text is "开往" followed by the line's direction.
		holder.contentView.setText("开往"
				+ lines.get(position).getDirection());
		return convertView;
	}
}
