/*
 * Lists weekday items, each with a check box, and inflates a new cflisttext row on every getView
 * call; the passed-in view is not used. Row backgrounds alternate by position parity. Each check
 * box gets a WeekdayCheckClickListener bound to its row position, which writes the state back to
 * the activity's weekdays list and refreshes the summary text.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quanezo.bus.R;

import java.util.List;

public class WeekdayAdapter extends BaseAdapter {

	public WeekdayAdapter(final Gjnl activity,
			final Context context, final List items) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// items is the raw List from the caller, read as WeekdayItem. The click listener updates
		// activity.weekdays at the same position, so both lists must keep the same order.
		this.items = items;
	}

	final Gjnl activity;

	Context context;

	List<WeekdayItem> items;

	LayoutInflater inflater;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position itself, not the item.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View view,
			final ViewGroup parent) {
		final WeekdayViewHolder viewHolder = new WeekdayViewHolder(activity);
		final LayoutInflater factory = LayoutInflater.from(context);
		final View myView = factory.inflate(R.layout.cflisttext, null);
		viewHolder.weekText = (TextView) myView.findViewById(R.id.tvweek);
		viewHolder.checkBox = (CheckBox) myView.findViewById(R.id.cb);
		viewHolder.weekText.setText(items.get(position).name);
		if (items.get(position).checked)
			viewHolder.checkBox.setChecked(true);
		else
			viewHolder.checkBox.setChecked(false);
		myView.setTag(viewHolder);
		viewHolder.checkBox.setOnClickListener(new WeekdayCheckClickListener(
				this, viewHolder, position));
		try {
			if (position % 2 == 0)
				myView.setBackgroundResource(R.drawable.list_background);
			else
				myView.setBackgroundResource(R.drawable.list_background2);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return myView;
	}
}
