/*
 * Hosts three tab pages and styles their indicators; each page is a separate activity run inside
 * this ActivityGroup. onCreate sets the layout and keeps the static progress bar. setupTabs then
 * builds the tabs and installs LctTabChangeListener.
 */
package com.quanezo.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import util.AppUtil;

public class LCT extends ActivityGroup {
	TabWidget tabWidget;	
	/**
	 * Static, and assigned in onCreate before setupTabs adds any tab, so it is already set when
	 * the tab pages start.
	 */
	public static ProgressBar progressBar;
	
    public void setupTabs(){
        final TabHost tabHost = (TabHost) findViewById(R.id.mytabhost);
        
	    // TabHost needs the group's LocalActivityManager before addTab can take Intent content.
	    tabHost.setup(this.getLocalActivityManager());
	    
        Bundle xx = new Bundle();
        Bundle yy = new Bundle();
        
        // Only the WDLIST tab gets the "lct" type extra; the other two get the empty bundle yy.
        xx.putString("type","lct");
        
        //添加tab选项卡
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("公告").setContent(new Intent(this,GGZXList.class).putExtras(yy)));
        // Tabs are added in the order tab1, tab3, tab2, so indicator index 1 carries tag "tab3"
        // and index 2 carries "tab2".
        tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("自营店").setContent(new Intent(this,WDLIST1.class).putExtras(yy)));//自主
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("网点").setContent(new Intent(this,WDLIST.class).putExtras(xx)));//网点
        
	      tabWidget = tabHost.getTabWidget();
	      // One pass per tab indicator the widget holds (three on a device).
	      for (int i = 0; i < tabWidget.getChildCount(); i++) {
	          //设置tabWidget图标与标题不同颜色时的样式
	          tabWidget.getChildAt(i).getLayoutParams().height = AppUtil.dip2px(this, 45);
	          // The height is converted from 45 dp, while the width is a raw 65 pixels.
	          tabWidget.getChildAt(i).getLayoutParams().width = 65;                  
	          TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);     
	          
	          // The cast assumes each title sits in a RelativeLayout; otherwise it throws
	          // ClassCastException. Clearing ALIGN_PARENT_BOTTOM with 0 lets CENTER_IN_PARENT
	          // center the title.
	          RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();                 
	          lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);                
	          lp.addRule( RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
	          tv.setTextSize(18);
	          tv.setTextColor(Color.rgb(0,0,0));                     

	          View tab = tabWidget.getChildAt(i);
	                   // 修改背景
	         if (tab instanceof RelativeLayout) {
	        	 // For indicators whose root is a RelativeLayout, the grey text color set next
	        	 // overrides the black set above.
	        	 RelativeLayout layout = (RelativeLayout) tab;                  
	             //设置文字颜色 
	        	 tv.setTextColor(Color.rgb(125,125,125));               
	        	 if (tabHost.getCurrentTab() == i) {                       //选中                  
	        		 layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.example_tab_item_bg1));                      
	             } else {           
	            	 layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.example_tab_item_bg1));    
	             }             
	         }     
	      }
	      
	      //设置切换事件
	        tabHost.setOnTabChangedListener(new LctTabChangeListener(this));
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lct);
        AppUtil.initActivity(this);
        
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        setupTabs();
        DemoApplication.getInstance().registerActivity(this);
    }
}
