/*
 * Grid adapter that shows each PassLine's line name, capped at the first ten entries. getView
 * inflates griditem1 only when no recycled view is given, and keeps the found TextView in a
 * ViewHolder stored as the view's tag.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.bus.PassLineRespBean.PassLine;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class LineStopAdapter extends BaseAdapter {
	private Context context;
	private List<PassLine> stops = new ArrayList<PassLine>();

	public LineStopAdapter(Context context, List<PassLine> stops) {
		this.context = context;
		// The caller's list is held by reference, so later changes to it change what is shown.
		this.stops = stops;
	}

	@Override
	public int getCount() {
		// With 25 lines this gives 10, so positions 10 to 24 are never requested; with 3 lines it
		// gives 3.
		return stops.size() <= 10? stops.size() : 10;
	}

	@Override
	public Object getItem(int position) {
		return stops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem1, null);
			holder = new ViewHolder(this);

			holder.text = (TextView) convertView.findViewById(R.id.text);
		} else {
			// A recycled view always carries a ViewHolder, because every view returned below gets
			// its tag set.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(stops.get(position).getLinename());

		convertView.setTag(holder);
		return convertView;
	}
}
