/*
 * Lists route plans as rows built fresh on each getView. A plan with a non-empty transfer station
 * shows both bus numbers, the arrow view, the combined stop count and the overall distance;
 * otherwise the second bus and arrow are hidden and the first leg's stop count and distance are
 * shown. Numbers are parsed from strings, and a row keeps its inflated text when parsing fails.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.bus.TransferRespBean;

import com.quanezo.bus.R;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferListAdapter extends BaseAdapter {

	public List<TransferRespBean.Transfer> transfers = new ArrayList<TransferRespBean.Transfer>();
	Context context;
	LayoutInflater inflater;

	public TransferListAdapter(Context context,
			List<TransferRespBean.Transfer> transfers) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.transfers = transfers;

	}

	@Override
	public int getCount() {
		return transfers.size();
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
	public View getView(int position, View arg1, ViewGroup arg2) {
		TransferViewHolder holder;
		View rowView;
		rowView = inflater.inflate(R.layout.hcstationlist, null);

		holder = new TransferViewHolder(this);

		holder.transferIcon = (TextView) rowView.findViewById(R.id.tvjt);
		holder.busNo1 = (TextView) rowView.findViewById(R.id.tvbusno1);
		holder.busNo2 = (TextView) rowView.findViewById(R.id.tvbusno2);
		holder.stationCountView = (TextView) rowView.findViewById(R.id.tvsumz);
		holder.distanceView = (TextView) rowView.findViewById(R.id.tvsumjl);
		holder.busNo1.setText(transfers.get(position).getBusno1());
		// Null and the empty string both count as no transfer, so a direct plan may carry either.
		if (transfers.get(position).getTransferstation() != null
				&& !transfers.get(position).getTransferstation().equals("")) {
			holder.transferIcon.setVisibility(View.VISIBLE);
			holder.busNo2.setVisibility(View.VISIBLE);
			holder.busNo2.setText(transfers.get(position).getBusno2());
			// The stop count is the sum of both legs, so 6 and 4 give "10站". A non-numeric value
			// leaves the count as inflated.
			try {
				holder.stationCountView
						.setText((Integer.parseInt(transfers.get(position)
								.getStationnum1()) + Integer
								.parseInt(transfers.get(position).getStationnum2()))
								+ "站");
			} catch (NumberFormatException e) {
				// 数据无法解析时跳过
			}

			// getDistance is turned into a string by concatenation before formatting, whatever its
			// type.
			holder.distanceView.setText(AppUtil.formatDistance(transfers.get(position)
					.getDistance() + ""));
		} else {
			// One try covers every step, so a bad stop count also skips the distance, though both
			// views are already hidden.
			try {
				holder.transferIcon.setVisibility(View.INVISIBLE);
				holder.busNo2.setVisibility(View.INVISIBLE);
				holder.stationCountView
						.setText(Integer.parseInt(transfers.get(position)
								.getStationnum1())
								+ "站");

				// Unlike the transfer branch, distance1 is parsed to an int first, so "350" passes
				// through as "350" and "abc" leaves the distance unset.
				holder.distanceView.setText(AppUtil.formatDistance(Integer
						.parseInt(transfers.get(position).getDistance1()) + ""));
			} catch (Exception e) {
				// 数据无法解析时跳过
			}
		
		}

		return rowView;
	}

}
