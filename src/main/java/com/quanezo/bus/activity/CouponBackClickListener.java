/*
 * Back button of CouponList: it closes the screen without setting a result.
 */
package com.quanezo.bus.activity;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener {

	final CouponList couponList;
	
	CouponBackClickListener( CouponList couponList ) {
		this.couponList = couponList;
	}
	
	public void onClick(View view) {
		couponList.finish();
	}
	
}
