/*
 * Shows the details of one ad order. The "value" extra holds the order as JSON, which Gson turns
 * into an AdOrder. Its fields fill the text views, and its state code chooses a status label and
 * how the pay button looks. The order image arrives as Base64 text; it is decoded to a bitmap and
 * cut to a 300 by 300 thumbnail. Taps on the pay button go to PayClickListener with this activity.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.NLXX;
import bean.account.AdOrderInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.NearbyCityLineDatabase;
import com.google.gson.Gson;

import org.kobjects.base64.Base64;

import util.AppUtil;

public class ZdDetail extends Activity {
	TextView lineNameText;
	TextView lineUdnText;
	TextView timeText;
	TextView priceText;
	TextView linkText;
	TextView tcText;
	TextView titleText;
	ImageView adImage;
	TextView stateText;
	TextView reasonText;
	LinearLayout reasonLayout;
	TextView orderIdText;
	NearbyCityLineDatabase dbHelper = new NearbyCityLineDatabase(this);
	String state;

	NLXX nearbyStation = new NLXX();
	AdOrderInfoRespBean.AdOrder order;
	SharedPreferences prefs;
	Button payButton;
	Button addButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zg3);
		prefs = DemoApplication.getPreferences();
		DemoApplication.getInstance().registerActivity(this);
		AppUtil.initActivity(this);
		titleText = (TextView) findViewById(R.id.tvtitle);
		priceText = (TextView) findViewById(R.id.price);
		titleText.setText("订单详情");
		reasonLayout=(LinearLayout) findViewById(R.id.llreason);
		lineNameText = (TextView) findViewById(R.id.linename);
		reasonText=(TextView) findViewById(R.id.reason);
		stateText = (TextView) findViewById(R.id.state);
		lineUdnText = (TextView) findViewById(R.id.lineud);
		adImage = (ImageView) findViewById(R.id.ivad);
		linkText = (TextView) findViewById(R.id.link);
		orderIdText = (TextView) findViewById(R.id.orderid);
		timeText = (TextView) findViewById(R.id.time);
		tcText = (TextView) findViewById(R.id.tc);
		Bundle extras = this.getIntent().getExtras();

		order = new Gson().fromJson(extras.getString("value"),
				AdOrderInfoRespBean.AdOrder.class);

		lineNameText.setText(order.getLinename());
		tcText.setText(order.getMinute() + "分钟");
		lineUdnText.setText("开往" + order.getLineudn());
		payButton=(Button) findViewById(R.id.pay);
		
		// Maps the status code to a label. Code 2 shows the pay button. Codes 8 and 9 also show
		// the reason row with the label and retitle the button for editing. Codes 1, 3, 4 and 5
		// only change the label. Any other code is shown as the raw value, and the button keeps
		// its layout visibility.
		state = order.getState();
		stateText.setVisibility(View.VISIBLE);
		if (state.equals("1")) {
			state = "已被购买";
		} else if (state.equals("2")) {
			state = "未支付";
			payButton.setVisibility(View.VISIBLE);
		} else if (state.equals("3")) {
			state = "已支付";
		}else if (state.equals("4")) {
			state = "已完成";
		}else if (state.equals("5")) {
			state = "审核中";
		}else if (state.equals("8")) {
			state = "图片不符 ";
			reasonLayout.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
			payButton.setText("编辑");
			reasonText.setText(state);
		}else if (state.equals("9")) {
			state = "时间不符";
			payButton.setText("编辑");
			reasonLayout.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
			reasonText.setText(state);
		}
			
		stateText.setText(state);
		linkText.setText(order.getLink());
		orderIdText.setText(order.getOrderid());
		// Concatenating with "" turns the start date into text whatever its type.
		timeText.setText(order.getBegindate() + "");
		// The price is shown with a leading minus and a currency suffix; for example, 20 displays
		// as "-20元".
		priceText.setText("-" + order.getPrice() + "元");
		addButton=(Button) findViewById(R.id.btnadd);
		// The add button is always hidden on this screen.
		addButton.setVisibility(View.GONE);
		byte[] data = Base64.decode(order.getImg());
		Bitmap img = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Centre-crops and scales the decoded image to exactly 300 by 300 pixels.
		img = ThumbnailUtils.extractThumbnail(img, 300, 300);
		adImage.setImageBitmap(img);
		payButton.setOnClickListener(new PayClickListener(this));
	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
