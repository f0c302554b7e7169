/*
 * Renders a list of announcements as rows, each showing the announcement title and an icon that
 * appears only for entries whose isIstop is true. Every call to getView inflates a fresh row and
 * fills it from the list entry at that position.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.base.AnnouncementInfoRespBean;

import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementListAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list; rows are read from it by position, so its size is the
	 * row count.
	 */
	public List<AnnouncementInfoRespBean.Announcement> announcements = new ArrayList<AnnouncementInfoRespBean.Announcement>();
	Context context;
	LayoutInflater inflater;

	public AnnouncementListAdapter(Context context,
			List<AnnouncementInfoRespBean.Announcement> announcements) {
		super();
		this.context = context;
		this.announcements = announcements;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return announcements.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the announcement, so callers needing the entry
		// must index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		AnnouncementViewHolder holder;
		View rowView;
		rowView = inflater.inflate(R.layout.gg_list_row, null);

		holder = new AnnouncementViewHolder(this);
		holder.titleView = (TextView) rowView.findViewById(R.id.tvtitle);
		holder.topIcon = (ImageView) rowView.findViewById(R.id.ivtop);
		holder.titleView.setText(announcements.get(position).getTitle());

		if (announcements.get(position).isIstop()) {
			holder.topIcon.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE collapses the icon's space for entries whose isIstop is
			// false.
			holder.topIcon.setVisibility(View.GONE);
		}

		return rowView;
	}

}
