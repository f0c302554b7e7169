/*
 * Plain holder for one row's view references plus the adapter that created it; it does no work
 * itself, and each view field stays null until assigned.
 */
package com.landaria.menu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one inflated st_list_row's views.
 */
class ArciyleViewHolder
{
	TextView contentView;
	TextView timeView;
	TextView nicknameView;
	TextView locationView;
	TextView sumZView;
	TextView sumCView;
	ImageView headView;
	ImageView imageView;
	LinearLayout zLayout;
	LinearLayout tLayout;
	ProgressBar progressBar;
	RelativeLayout rowLayout;
	ImageView topIcon;

	final ArciyleAdapter adapter;

	ArciyleViewHolder(ArciyleAdapter adapter)
	{
		this.adapter = adapter;
	}
}
