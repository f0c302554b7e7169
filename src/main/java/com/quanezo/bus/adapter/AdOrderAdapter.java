/*
 * Adapts a list of ad orders into list rows: getView inflates zg_list_row for each position, fills
 * an AdOrderViewHolder with its views, and writes the line, order id, price, creation date, an
 * image and a state label from the order at that position. The order list and activity are public
 * fields, so callers can change the list and then call refresh, which calls notifyDataSetChanged
 * so the list asks for its rows again. getItem and getItemId both return the position itself
 * rather than the order.
 */
package com.quanezo.bus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.account.AdOrderInfoRespBean;

import com.quanezo.bus.R;

import java.util.List;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class AdOrderAdapter extends BaseAdapter {
	/**
	 * Each instance keeps the list and activity passed to its constructor.
	 */
	public List<AdOrderInfoRespBean.AdOrder> orders;
	LayoutInflater inflater;
	/**
	 * Holds only the holder of the most recently built row, since getView replaces it on every
	 * call.
	 */
	AdOrderViewHolder holder;
	public Activity activity;

	public AdOrderAdapter(Activity activity,
			List<AdOrderInfoRespBean.AdOrder> orders) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = orders;
		// The constructor already notifies observers once, right after storing the list.
		refresh();
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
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
		// A new row is inflated on each call and convertView is not reused, so every row starts
		// with the layout's default text colour for the state label.
		View rowView = inflater.inflate(R.layout.zg_list_row, null);
		holder = new AdOrderViewHolder(this);
		holder.price = (TextView) rowView.findViewById(R.id.tvjq);
		holder.line = (TextView) rowView.findViewById(R.id.tvtime);
		holder.state = (TextView) rowView.findViewById(R.id.tvzf);
		holder.createDate = (TextView) rowView.findViewById(R.id.tvcreatetime);
		holder.orderId = (TextView) rowView.findViewById(R.id.tvusername);
		holder.location = (TextView) rowView.findViewById(R.id.tvlocation);
		holder.image = (ImageView) rowView.findViewById(R.id.head);
		rowView.setTag(holder);

		holder.line.setText(orders.get(position).getLinename() + "开往"
				+ orders.get(position).getLineudn());
		// Html.fromHtml renders the order id inside a font tag with colour #2AB84A, after the 订单号:
		// label.
		holder.orderId.setText(Html.fromHtml("订单号:"
				+ "<font color=#2AB84A> " + orders.get(position).getOrderid()
				+ "</font>"));
		
		holder.price.setText("-" + orders.get(position).getPrice() + "元");
		holder.createDate.setText(orders.get(position).getCreatedate());
		String state = orders.get(position).getState();
		//设置图片显示
		if (orders.get(position).getImg() == null || orders.get(position).getImg().equals("")) {
			holder.image.setImageResource(R.drawable.icon);
		} else {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(orders.get(position).getImg());
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
			bitmap = ThumbnailUtils.extractThumbnail(bitmap,
					AppUtil.dip2px(activity, 70.0F), AppUtil.dip2px(activity, 70.0F));
			holder.image.setImageBitmap(bitmap);
		}
		
		//设置状态显示
		if (state.equals("1")) {
			state = "已被购买";
		} else if (state.equals("2")) {
			state = "未支付";
			holder.state.setTextColor(Color.rgb(255, 20, 147));
		} else if (state.equals("3")) {
			state = "审核中";
			holder.state.setTextColor(Color.rgb(255, 20, 147));
		} else if (state.equals("4")) {
			state = "已完成";
			holder.state.setTextColor(Color.rgb(11, 179, 175));
		} else if (state.equals("5")) {
			state = "审核中";
			holder.state.setTextColor(Color.rgb(255, 20, 147));
		} else if (state.equals("8")) {
			state = "图片不符 ";
			holder.state.setTextColor(Color.rgb(255, 20, 147));
		} else if (state.equals("9")) {
			state = "时间不符";
			holder.state.setTextColor(Color.rgb(255, 20, 147));
		}
		holder.state.setText(state);
		return rowView;
	}
}
