/*
 * Holds the widgets of one st_list_row. StListAdapter.getView fills it and sets it as the row's
 * tag. ExellentTask reaches exellentCountView through the adapter's most recent holder.
 */
package com.quanezo.bus.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder
{
	TextView contentView;
	TextView dateView;
	TextView nicknameView;
	TextView cityView;
	TextView exellentCountView;
	LinearLayout contentLayout;
	TextView reviewCountView;
	ImageView headView;
	LinearLayout photoLayout;
	ImageView photoView;
	RelativeLayout rootLayout;
	ImageView dialogView;
	ProgressBar progressBar;
	ImageView topView;
	
	final StListAdapter adapter;
	ViewHolder (StListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
