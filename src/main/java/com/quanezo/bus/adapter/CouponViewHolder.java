/*
 * Holds the four text views of one coupon row for reuse by CouponAdapter.
 */
package com.quanezo.bus.adapter;

import android.widget.TextView;

public  final class CouponViewHolder {
	final CouponAdapter adapter;
	public CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView money,memo,couponName,date;
}
