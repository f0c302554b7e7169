/*
 * Feeds DtList1's route data into an expandable list. routeNames supplies one group per entry and
 * childRoutes[g] supplies the children of group g, so childRoutes needs at least as many rows as
 * routeNames has entries. Group and child rows are plain text views built fresh on every call, and
 * their positions serve as ids.
 */
package com.quanezo.bus.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.AppUtil;

class DtListAdapter extends BaseExpandableListAdapter {
		
		final DtList1 dtList;
		
		DtListAdapter( DtList1 dtList ) {
			this.dtList = dtList;
		}
		
		private TextView createItemView(){
			
			// The height is 35 dip converted to pixels, but the 90 left padding is in raw pixels
			// and so varies with screen density.
			final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, AppUtil.dip2px(dtList, 35.0F));

			TextView itemView = new TextView(dtList);
			itemView.setLayoutParams(layoutParams);
			itemView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			itemView.setPadding(90, 0, 0, 0);
			itemView.setTextSize(18);
			return itemView;
		}
		
		public Object getChild(int groupPosition, int childPosition) {

			return dtList.childRoutes[groupPosition][childPosition];
		}

		public long getChildId(int groupPosition, int childPosition) {

			return childPosition;
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			TextView itemView = createItemView();
			itemView.setText(getChild(groupPosition, childPosition).toString());

			return itemView;
		}

		public int getChildrenCount(int groupPosition) {
			// Rows may differ in length, and a group with an empty row has no children.
			return dtList.childRoutes[groupPosition].length;
		}

		public Object getGroup(int groupPosition) {
			return dtList.routeNames[groupPosition];
		}

		public int getGroupCount() {
			return dtList.routeNames.length;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			// The group row is a horizontal LinearLayout holding only the text view.
			LinearLayout ll = new LinearLayout(dtList);
			ll.setOrientation(LinearLayout.HORIZONTAL);

			new ImageView(dtList);
			
			TextView itemView = createItemView();
			itemView.setText(getGroup(groupPosition).toString());

			ll.addView(itemView);

			return ll;
		}

		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Returning true lets child taps reach LineChildClickListener.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
