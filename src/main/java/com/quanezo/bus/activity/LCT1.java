/*
 * Builds a two-tab screen in which each tab hosts an NFCard activity, the second one started with
 * an empty extras bundle. onCreate inflates the layout and sets the header text, then calls
 * setupTabs. setupTabs adds both tabs, restyles each tab indicator and attaches the tab-change
 * listener last.
 */
package com.quanezo.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.sinpo.xnfc.NFCard;

import util.AppUtil;

public class LCT1 extends ActivityGroup {
	TabWidget tabWidget;
	public void setupTabs() {
		TabHost tabHost = (TabHost) findViewById(R.id.mytabhost); // 创建TabHost
		// setup must be given the group's LocalActivityManager before any tab whose content is an
		// Intent is added, since the host uses it to start and embed those activities.
		tabHost.setup(this.getLocalActivityManager()); // 获取activity管理
		                                               // 标签的创建		
		
		// 余额
		tabHost.addTab(tabHost
				.newTabSpec("tab1")
				.setIndicator("余额查询")
				.setContent(
						new Intent(this, NFCard.class)));

		// 交易明细
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this, NFCard.class).putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("交易明细")
				.setContent(intent));
		 tabWidget = tabHost.getTabWidget();
		// The bound of 2 matches the two tabs added above; a third tab added without raising it
		// would keep the default indicator style.
		for(int i =0;i<2;i++)
		{
			// 修改TabWidget中每个Tab的高度 单位DIP
			tabWidget.getChildAt(i).getLayoutParams().height = AppUtil.dip2px(this, 40.0f);			
			// Unlike the height, the width is a raw pixel value and is not converted from dp.
			tabWidget.getChildAt(i).getLayoutParams().width =  65;
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
			tv.setTextSize(16);
			final View view = tabWidget.getChildAt(i);
			// Text colour and background are set only when the indicator view is a RelativeLayout;
			// other indicator layouts keep their defaults.
			if (view instanceof RelativeLayout) {
			     RelativeLayout ll = (RelativeLayout) view;
			     tv.setTextColor(Color.rgb(125, 125, 125));
			     if (tabHost.getCurrentTab() == i) {
			
			        // 选中时			
			        ll.setBackgroundDrawable(this.getResources()
			                  .getDrawable(R.drawable.example_tab_item_bg1));
			     } else { 
			        // 未被选中时
			        ll.setBackgroundDrawable(this.getResources()
			                  .getDrawable(R.drawable.example_tab_item_bg1));
			     }
			  }			
		  }
		tabHost.setOnTabChangedListener(new Lct1TabChangeListener(this));
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lct);
		AppUtil.initActivity(this);
		TextView tvtop = (TextView)findViewById(R.id.tvtop);
		tvtop.setText("NFC自助查询");
		setupTabs();		
		DemoApplication.getInstance().registerActivity(this);		
	}
}
