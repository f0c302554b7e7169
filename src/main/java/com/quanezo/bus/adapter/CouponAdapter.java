/*
 * Turns a list of coupons into rows of the couponitem layout, reusing a recycled row's
 * CouponViewHolder from its tag. Each row shows the coupon's name, its memo, its shop name, and a
 * 使用期限 validity range built from the start and end dates.
 */
package com.quanezo.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.account.CouponRespBean;

import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	public List<CouponRespBean.Coupon> coupons = new ArrayList<CouponRespBean.Coupon>();
	CityLineDatabase dbHelper;

	public CouponAdapter(Context context, List<CouponRespBean.Coupon> coupons) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.coupons = coupons;
		dbHelper = new CityLineDatabase(context);
	}

	@Override
	public int getCount() {
		return coupons.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		// The holder is created and its views are looked up only when a row is first inflated;
		// later calls reuse both.
		if (convertView == null) {
			holder = new CouponViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.couponitem, null);
			holder.money = (TextView) convertView.findViewById(R.id.tvmoney);

			holder.memo = (TextView) convertView.findViewById(R.id.tvmemo);
			holder.couponName = (TextView) convertView
					.findViewById(R.id.couponname);
			holder.date = (TextView) convertView.findViewById(R.id.coupondate);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		// The mapping of fields to views is that the name goes to the money view and the shopname
		// goes to the couponName view.
		holder.money.setText(coupons.get(position).getName());
		holder.memo.setText(coupons.get(position).getMemo());
		holder.couponName.setText(coupons.get(position).getShopname());
		// The validity text joins startdate and enddate with two hyphens after the 使用期限： label.
		holder.date.setText("使用期限："+coupons.get(position).getStartdate()+"--"+ 
				coupons.get(position).getEnddate());
		return convertView;
	}

}
