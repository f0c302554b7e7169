/*
 * Two-page intro pager: it inflates the whats1 and whats2 layouts and serves them through
 * GuidePagerAdapter. page0 and page1 are image views in the activity layout, and currentPage
 * starts at 0. The enter button lives inside the second page.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Whatsnew extends Activity {
	private ViewPager pager; 
	ImageView page0;
	ImageView page1;
	int currentPage = 0;
	TextView btnenter;
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.whatsnew_viewpager);
          pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
          
          pager.setOnPageChangeListener(new PageChangeListener(this));
          
          page0 = (ImageView)findViewById(R.id.page0);
          page1 = (ImageView)findViewById(R.id.page1);
          
          LayoutInflater layoutInflater = LayoutInflater.from(this);
          
          View view1 = layoutInflater.inflate(R.layout.whats1, null);
          View view2 = layoutInflater.inflate(R.layout.whats2, null);
          
          // The button belongs to the inflated second page, not the activity layout, so it must be
          // looked up on view2.
          btnenter = (TextView)view2.findViewById(R.id.btnenter);
          btnenter.setOnClickListener(new EnterClickListener(this));
          
          ArrayList<View> views = new ArrayList<View>();
          views.add(view1);
          views.add(view2);
          
          // Page order follows the list: view1 at index 0 and view2 at index 1.
          GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(Whatsnew.this, views);
          pager.setAdapter(pagerAdapter);
    } 
}
