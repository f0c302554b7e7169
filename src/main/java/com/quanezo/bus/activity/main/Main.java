/*
 * Hosts three query pages in a ViewPager under a strip of three tappable headers, with a cursor
 * bar one third of the screen wide that slides as pages scroll. The static currIndex is shared by
 * the page listener, the cursor math and the pager setup, and it also decides whether the
 * activity's sliding menu accepts gestures. onCreateView must call InitTextView, InitTextBar and
 * InitViewPager after userInfo and view are set, because each reads them. onActivityResult copies
 * station picks from other screens into HCStationFragment's static text fields and values.
 */
package com.quanezo.bus.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.CXXX;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.CityList;
import com.quanezo.bus.activity.fragment.HCFragment;
import com.quanezo.bus.activity.fragment.HCStationFragment;
import com.quanezo.bus.activity.fragment.PassLinesFragment;

import java.util.ArrayList;

import util.AppUtil;

/**
 * 主界面，包含三个查询页面
 */
public class Main extends Fragment {
	ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentList;// Fragment列表
	private LinearLayout view1, view2, view3;
	private TextView tvcity;
	TextView barText;
	/**
	 * Static, so the last selected page outlives this fragment instance and InitViewPager reopens
	 * the pager on it.
	 */
	public static int currIndex = 0;
	View view;
	SharedPreferences userInfo;
	// 游标宽度设为屏幕宽度的三分之一
	public void InitTextBar(){
		barText = (TextView) view.findViewById(R.id.cursor);
		Display display = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int screenW = displayMetrics.widthPixels;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barText.getLayoutParams();
		// One third per tab, e.g. a 1080 px wide screen gives a 360 px cursor, matching the three
		// pages.
		layoutParams.width = screenW / 3;
		barText.setLayoutParams(layoutParams);
	}
	/**
	 * 初始化头标
	 */
	public void InitTextView() {
		view1 = (LinearLayout) view.findViewById(R.id.tv_guid1);
		view2 = (LinearLayout) view.findViewById(R.id.tv_guid2);
		view3 = (LinearLayout) view.findViewById(R.id.tv_guid3);
		view3 = (LinearLayout) view.findViewById(R.id.tv_guid3);
		tvcity = (TextView) view.findViewById(R.id.tvcity);
		// Each header keeps a fixed page index, 0 to 2, in the same order the fragments are added
		// to fragmentList.
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));
		tvcity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CityList.class);
				startActivity(intent);
			}
		});
		// Shows the stored city name, or the fixed default when none is saved; onResume repeats
		// this after CityList returns.
		String name=userInfo.getString("cityname", "郑州");
		tvcity.setText(name);
		ImageView home=(ImageView)view.findViewById(R.id.home);
		// The home icon opens or closes the menu through the hosting MainActivity, so this
		// fragment only works inside that activity.
		home.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).toggle();
			}});
	}

	/**
	 * 初始化ViewPager
	 */
	public void InitViewPager() {
		mPager = (ViewPager) view.findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		Fragment fragment1 = new HCFragment();
		Fragment fragment2 = new PassLinesFragment();
		Fragment fragment3 = new HCStationFragment();
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
		// 给ViewPager设置适配器
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
				fragmentList));
		// Restores the page remembered in currIndex instead of always starting at page 0.
		mPager.setCurrentItem(currIndex);
		// With a limit of 1 and three pages, the middle page keeps both neighbours alive and
		// either end page keeps only the middle one.
		mPager.setOffscreenPageLimit(1);// 设置缓存页面的数量
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());// 设置ViewPager页面切换的监听器

	}

	/**
	 * ViewPager切换监听器
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		// state 滑动状态：0 空闲，1 正在拖动，2 正在自动滑向目标页
		@Override
		public void onPageScrollStateChanged(int state) {
			// The menu takes gestures only while page 0 is current; the same check runs in all
			// three callbacks so the menu state follows every scroll event.
			if (currIndex == 0) {
				MainActivity.mSlidingMenu.enableMenuGesture(mPager);
			} else {
				MainActivity.mSlidingMenu.disableMenuGesture(mPager);
			}
		}

		// position :当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比 offsetPx:当前页面偏移的像素位置
		@Override
		public void onPageScrolled(int position, float offset, int offsetPx) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) barText
					.getLayoutParams();
			// The left margin follows the finger: with a 360 px cursor, currIndex 0, position 0
			// and offset 0.5 give 180 px. Dragging back from page 1 (position 0, offset 0.25)
			// gives 360 - 0.75*360 = 90 px. When position is above currIndex the margin is left as
			// it was.
			if (currIndex == position) {
				lp.leftMargin = (int) (currIndex * barText.getWidth() + offset
						* barText.getWidth());
			} else if (currIndex > position) {
				lp.leftMargin = (int) (currIndex * barText.getWidth() - (1 - offset)
						* barText.getWidth());
			}
			barText.setLayoutParams(lp);
			if (currIndex == 0) {
				MainActivity.mSlidingMenu.enableMenuGesture(mPager);
			} else {
				MainActivity.mSlidingMenu.disableMenuGesture(mPager);
			}
		}

		// 你选择的页面
		@Override
		public void onPageSelected(int arg0) {
			// Updating currIndex here changes which margin branch onPageScrolled uses for the
			// remaining scroll events.
			currIndex = arg0;
			if (currIndex == 0) {
				MainActivity.mSlidingMenu.enableMenuGesture(mPager);
			} else {
				MainActivity.mSlidingMenu.disableMenuGesture(mPager);
			}
		}

	}
	public class txListener implements OnClickListener {
		private int index = 0;
		public txListener(int i) {
			index = i;
		}
		public void onClick(View v) {
			// Jumps straight to the tapped page without a smooth scroll.
			mPager.setCurrentItem(index,false);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 0 fills the first field (stext/value1) and code 1 the second (etext/value2), and
		// only while AppUtil.selectedStation is non-empty. A null intent clears the selection; for
		// the first field, a stored latitude other than "0" then replaces it with "我的位置" and the
		// stored coordinates as JSON. A result is taken from data only when resultCode is 22.
		if(requestCode==0){
			if(!AppUtil.selectedStation.equals("")){
				if(data==null){
					AppUtil.selectedStation="";
					HCStationFragment.stext.setText(AppUtil.selectedStation);
					if(!userInfo.getString("lat", "0").equals("0")){
						HCStationFragment.stext.setText("我的位置");
						CXXX.Location loc=new CXXX.Location();
						loc.lat=Double.parseDouble(userInfo.getString("lat", "0"));
						loc.lng=Double.parseDouble(userInfo.getString("lng", "0"));
						HCStationFragment.value1=AppUtil.toJson(loc);
					}
				}else{
					if(resultCode==22){
						HCStationFragment.stext.setText(AppUtil.selectedStation);
						HCStationFragment.value1=data.getExtras().getString("value");
					}
				}
			}
		}else if(requestCode==1){
			if(!AppUtil.selectedStation.equals("")){
				if(data==null){
					AppUtil.selectedStation="";
					HCStationFragment.etext.setText(AppUtil.selectedStation);
				}else{
					if(resultCode==22){
						HCStationFragment.etext.setText(AppUtil.selectedStation);
						HCStationFragment.value2=data.getExtras().getString("value");
					}
				}
			}
		}else{
			// Any other code picks the field from AppUtil.pickTarget: "1" means the first field,
			// anything else the second.
			if(AppUtil.pickTarget!=null){
				if(data!=null){
					if(AppUtil.pickTarget.equals("1")){
						HCStationFragment.stext.setText(AppUtil.selectedStation);
						HCStationFragment.value1=data.getExtras().getString("value");
					}else{
						HCStationFragment.etext.setText(AppUtil.selectedStation);
						HCStationFragment.value2=data.getExtras().getString("value");
					}
				}
			}
		}
		// This check runs after the branches above, so for codes 2 and 3 its coordinates overwrite
		// whatever the pickTarget branch just wrote. Double.parseDouble throws if lat or lng is
		// missing or not numeric, and nothing here catches it.
		if(requestCode == 2 && resultCode==100){
			String GPS=data.getExtras().getString("value");
			String lat=data.getExtras().getString("lat");
			String lng=data.getExtras().getString("lng");
			CXXX.Location loc=new CXXX.Location();
			loc.lat=Double.parseDouble(lat);
			loc.lng=Double.parseDouble(lng);
			HCStationFragment.value1 =AppUtil.toJson(loc);
			HCStationFragment.stext.setText(GPS);
		}else if(requestCode == 3 && resultCode==100){
			String GPS=data.getExtras().getString("value");
			String lat=data.getExtras().getString("lat");
			String lng=data.getExtras().getString("lng");
			CXXX.Location loc=new CXXX.Location();
			loc.lat=Double.parseDouble(lat);
			loc.lng=Double.parseDouble(lng);
			HCStationFragment.value2 =AppUtil.toJson(loc);
			HCStationFragment.etext.setText(GPS);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// userInfo has to be assigned before InitTextView, which reads cityname, and barText has
		// to exist before the pager's listener can move it.
		DemoApplication.getInstance().registerActivity(getActivity());
		view = inflater.inflate(R.layout.main, container, false);
		userInfo=DemoApplication.getPreferences();
		InitTextView();
		InitTextBar();
		InitViewPager();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		tvcity.setText(userInfo.getString("cityname", "郑州"));
		// Rebuilds the pager only when the fragment list is missing or does not hold exactly three
		// pages.
		if(fragmentList==null){
			fragmentList=new ArrayList<Fragment>();
		}
		if(fragmentList.size()!=3){
			InitViewPager();
		}
		
	}
}
