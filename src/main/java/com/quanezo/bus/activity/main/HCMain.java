/*
 * Builds a four-tab screen: tapping a tab label or swiping moves a ViewPager whose four result
 * fragments all receive the hosting activity's intent extras. onCreateView reads those extras into
 * bd before InitTextView, InitTextBar and InitViewPager run, since the first and last use bd and
 * the pager listener moves barText, which InitTextBar sizes. The static currIndex records the
 * selected page and drives the cursor position while a page is dragged.
 */
package com.quanezo.bus.activity.main;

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

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.fragment.HCStationResultFragment1;
import com.quanezo.bus.activity.fragment.HCStationResultFragment2;
import com.quanezo.bus.activity.fragment.HCStationResultFragment3;
import com.quanezo.bus.activity.fragment.HCStationResultFragment4;

import java.util.ArrayList;

public class HCMain extends Fragment {
	/** 当前选中的page */
	public static int currIndex = 0;
	private TextView view1;
	private TextView view2;
	private TextView view3;
	private TextView view4;
	ViewPager mPager; // viewpager
	private ArrayList<Fragment> fragmentList;
	TextView barText;
	SharedPreferences userInfo;
	View view;
	Bundle bd;
	private TextView tvs, tve;

	/**
	 * Sizes the cursor to a quarter of the screen width, one tab wide; on a 1080-pixel screen that
	 * is 270 pixels, the step the scroll listener multiplies by the page index.
	 */
	public void InitTextBar() {
		int item_width;
		barText = (TextView) view.findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay();
		display.getMetrics(dm);
		item_width = dm.widthPixels / 4;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) barText
				.getLayoutParams();
		lp.width = item_width;
		barText.setLayoutParams(lp);
	}

	// 上方标签栏
	public void InitTextView() {
		ImageView btnclose = (ImageView) view.findViewById(R.id.btnsx);
		btnclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close image finishes the whole hosting activity, not only this fragment.
				getActivity().finish();
			}

		});
		view1 = (TextView) view.findViewById(R.id.tv_guid1);
		view2 = (TextView) view.findViewById(R.id.tv_guid2);
		view3 = (TextView) view.findViewById(R.id.tv_guid3);
		view3 = (TextView) view.findViewById(R.id.tv_guid3);
		view4 = (TextView) view.findViewById(R.id.tv_guid4);
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));
		view4.setOnClickListener(new txListener(3));
		// Expects the activity to have been started with extras; place1 and place2 are shown as
		// plain text in tvs and tve.
		String place1 = bd.getString("place1");
		String place2 = bd.getString("place2");
		tvs = (TextView) view.findViewById(R.id.tvs);
		tve = (TextView) view.findViewById(R.id.tve);
		tvs.setText(place1);
		tve.setText(place2);
	}

	// page滑动 切换
	public void InitViewPager() {
		mPager = (ViewPager) view.findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();

		Fragment hclist1 = new HCStationResultFragment1(bd);
		Fragment hclist2 = new HCStationResultFragment2(bd);
		Fragment hclist3 = new HCStationResultFragment3(bd);
		Fragment hclist4 = new HCStationResultFragment4(bd);

		fragmentList.add(hclist1);
		fragmentList.add(hclist2);
		fragmentList.add(hclist3);
		fragmentList.add(hclist4);

		mPager.setAdapter(new MyFragmentPagerAdapter(
				getChildFragmentManager(), fragmentList));
		// Reset because currIndex is static and may still hold the page of an earlier HCMain; it
		// must match the page set below for the cursor math.
		currIndex = 0;
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		bd = getActivity().getIntent().getExtras();
		view = inflater.inflate(R.layout.hcmain, container, false);
		userInfo = DemoApplication.getPreferences();
		InitTextView();
		InitTextBar();
		InitViewPager();
		return view;
	}

	/**
	 * 点击切换
	 * */
	public class txListener implements OnClickListener {
		private int index = 0;

		/**
		 * i is the page index, 0 to 3, given in InitTextView; setting that item fires
		 * onPageSelected, which updates currIndex.
		 */
		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}

	}

	/**
	 * 界面变化监听
	 * */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// currIndex is static and shared by every HCMain. It changes when a page is
			// selected or the pager is set up, not while dragging.
			currIndex = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			LinearLayout.LayoutParams li = (LinearLayout.LayoutParams) barText
					.getLayoutParams();
			// Dragging toward the next page: currIndex 1, bar width 270 and offset 0.5 give
			// leftMargin 270 + 135 = 405.
			if (currIndex == position) {
				li.leftMargin = (int) (currIndex * barText.getWidth() + barText
						.getWidth() * positionOffset);
			} else if (currIndex > position) {
				li.leftMargin = (int) (currIndex * barText.getWidth() - barText
						.getWidth() * (1 - positionOffset));
			}
			barText.setLayoutParams(li);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
