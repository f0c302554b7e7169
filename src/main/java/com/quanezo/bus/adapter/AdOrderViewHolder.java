/*
 * Groups the views of one ad order row, filled by AdOrderAdapter.getView, along with that adapter.
 */
package com.quanezo.bus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AdOrderViewHolder {
	final AdOrderAdapter adapter;
	AdOrderViewHolder(AdOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView orderId,price,line,state,createDate,location;
	ImageView image;
}
