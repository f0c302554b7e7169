/*
 * Main screen: a horizontally paged strip of type tags above a pull-to-refresh list of Arciyle
 * entries. onCreate splits the comma-separated "bq" preference into tags, lays them out four to a
 * ViewPager page, and requests page 1 for the first tag. The other classes in this package are its
 * listeners and read or write its package fields directly. Each request resets or uses pageNo and
 * then increments it, so after a request pageNo holds the next page number. Results from child
 * screens arrive in onActivityResult, which inserts, replaces or refilters entries.
 */
package com.landaria.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.account.ArciyleInfoReqBean;
import bean.account.ArciyleInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.RefreshableView;
import com.google.gson.Gson;
import com.landaria.state.TagState;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class SlideMenuActivity extends Activity
{
	/**
	 * Static so it can be reached without a reference to the activity. It is set in onCreate and
	 * cleared in onDestroy.
	 */
	public static ProgressBar progressBar;
	ListView mainList;
	RefreshableView refreshableView;
	LinearLayout topLayout;
	SharedPreferences prefs;
	TextView titleView;
	TextView submitView;
	public List<ArciyleInfoRespBean.Arciyle> arciyles;
	ArciyleAdapter adapter;
	PhotoFetchTask photoTask;
	ArciyleListTask listTask;
	LinearLayout footView;
	/**
	 * Each entry has the form id_label_allowadd, with the id before the first underscore and the
	 * label between the first and last underscores.
	 */
	String[] tagEntries;
	private String[][] tagGrid;
	/**
	 * Every tag view on every page, in creation order. TypeTabClickListener clears the highlights
	 * through it.
	 */
	ArrayList<TextView> tagViews = null;
	TextView selectedTagView = null;
	private TagState tagState = null;
	/**
	 * Index of the ViewPager page shown, changed by the previous and next buttons.
	 */
	int pageIndex = 0;
	ArrayList<View> pageViews = null;
	private ViewGroup rootView = null;
	ViewPager viewPager = null;
	ImageView prevButton = null;
	ImageView nextButton = null;
	/**
	 * Page number for the next list request. It starts at 1.
	 */
	int pageNo = 1;
	int pageSize = 10;
	/**
	 * LoadMoreScrollListener makes no request while this equals the list size.
	 */
	int loadedCount = 0;
	/**
	 * Null until a filter result arrives in onActivityResult, which sets it to resultCode − 1 as a
	 * string.
	 */
	String typeFilter = null;

	boolean loading = false;
	boolean refreshing = false;
	String currentTypeId = null;
	boolean ready = false;

	View.OnClickListener tagClickListener = new TypeTabClickListener(this);

	/**
	 * typeId is a tag label: the entry "id_label_allowadd" with that label is stored in the
	 * "typeid" preference, made current and loaded.
	 */
	final void selectType(String typeId)
	{
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		mainList = (ListView) findViewById(R.id.main_list);
		footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.foot, null);
		for (int i2 = 0; i2 < tagEntries.length; i2++)
		{
			// Matching on "_label_" keeps one label from matching inside a longer one, so "A" does
			// not match "3_AB_1". If several entries match, each starts a load and the last one
			// decides currentTypeId.
			if (tagEntries[i2].contains("_" + typeId + "_"))
			{
				// commit() writes the preference synchronously before the load starts.
				prefs.edit().putString("typeid", tagEntries[i2].substring(0, tagEntries[i2].indexOf("_"))).commit();
				currentTypeId = tagEntries[i2].substring(0, tagEntries[i2].indexOf("_"));
				loadArciyles(tagEntries[i2].substring(0, tagEntries[i2].indexOf("_")));
			}
		}
	}

	/**
	 * Builds one ViewPager page. Each tag's view tag and text are the label, and tagState.tagCount
	 * keeps counting across pages.
	 */
	public View buildTagRow(String[] items, int width)
	{
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Width and height are WRAP_CONTENT with weight 1, so the tags share the row's spare width
		// evenly. Gravity 1 is CENTER_HORIZONTAL.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2, 1.0F);
		params.gravity = 1;
		for (int i = 0; i < items.length; i++)
		{
			TextView view = new TextView(this);
			view.setTag(items[i]);
			// The width is a quarter of the screen. For example, on a screen 1080 px wide each tag
			// gets 270 px.
			view.setLayoutParams(new android.view.ViewGroup.LayoutParams(width / 4, 40));
			view.setPadding(30, 14, 30, 10);
			view.setText(items[i]);
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setOnClickListener(tagClickListener);
			tagState.tagCount++;
			// only the very first tag starts out highlighted
			if (tagState.tagCount == 1)
			{
				view.setBackgroundResource(R.drawable.yqbg1);
			}
			layout.addView(view, params);
			tagViews.add(view);
		}

		return layout;
	}

	/**
	 * Resets paging and the list and requests page 1 for typeId. The refresh callback is then
	 * replaced with a TypeRefreshListener, so later pulls reload this same type.
	 */
	void loadArciyles(String typeId)
	{
		pageNo = 1;
		pageSize = 10;
		arciyles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
		ArciyleInfoReqBean arciyleReq = new ArciyleInfoReqBean();
		arciyleReq.setPageno(pageNo++);
		arciyleReq.setPagesize(pageSize);
		arciyleReq.setType(typeFilter);
		arciyleReq.setTypeid(typeId);
		listTask = new ArciyleListTask(this);
		listTask.execute(new String[] { "ArciyleInfo", AppUtil.toJson(arciyleReq) });
		refreshableView.setRefreshCallback(new TypeRefreshListener(this, typeId), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 carries a newly created entry and its typeid. The data may be null, in
		// which case nothing happens.
		if (resultCode == 1)
		{
			if (data != null)
			{
				String typeid = data.getExtras().getString("typeid");
				String selectedId = currentTypeId;
				String result = data.getExtras().getString("entity");

				Gson gson = new Gson();
				ArciyleInfoRespBean.Arciyle arciyle = gson.fromJson(result, ArciyleInfoRespBean.Arciyle.class);
				// The new entry is shown only when its type is the selected one, or when the
				// selected id is "1".
				if (typeid.equals(selectedId) || selectedId.equals("1"))
				{
					// keep a pinned entry at the top of the list
					if (arciyles.size() > 0 && arciyles.get(0).isIstop())
						arciyles.add(1, arciyle);
					else
						arciyles.add(0, arciyle);
					adapter.arciyles = arciyles;
					adapter.notifyDataSetChanged();
				}
			}
		}
		else if (resultCode == 22)
		{
			// Result code 22 carries an edited entry and the "postion" string set by
			// OpenDetailItemClickListener. The entry at that index is replaced in place.
			Bundle bundle = data.getExtras();
			String json = data.getExtras().getString("arciyle");
			Gson gson = new Gson();
			ArciyleInfoRespBean.Arciyle arciyle = gson.fromJson(json, ArciyleInfoRespBean.Arciyle.class);
			int position = Integer.parseInt(bundle.getString("postion"));
			arciyles.remove(position);
			arciyles.add(position, arciyle);
			adapter.arciyles = arciyles;
			adapter.notifyDataSetChanged();
		}
		else if (resultCode == 0)
			;
		else
		{
			// Codes other than 0, 1 and 22 choose a list filter. Only 2 to 5 change the title, but
			// every such code sets typeFilter and reloads the list.
			if (resultCode == 2)
				titleView.setText("全部");
			else if (resultCode == 3)
				titleView.setText("同城");
			else if (resultCode == 4)
				titleView.setText("我发布的");
			else if (resultCode == 5)
				titleView.setText("我参与的");
			// For example, resultCode 3 gives typeFilter "2".
			typeFilter = (resultCode - 1) + "";
			pageNo = 1;
			arciyles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
			ArciyleInfoReqBean arciyleReq = new ArciyleInfoReqBean();
			arciyleReq.setPageno(pageNo++);
			arciyleReq.setPagesize(pageSize);
			arciyleReq.setType(typeFilter);
			// The filter change keeps the selected type.
			arciyleReq.setTypeid(currentTypeId);
			listTask = new ArciyleListTask(this);
			listTask.execute(new String[] { "ArciyleInfo", AppUtil.toJson(arciyleReq) });
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		tagViews = new ArrayList<TextView>();
		tagState = new TagState();
		prefs = DemoApplication.getPreferences();
		// The preference must hold at least one entry with an underscore, because the id of the
		// first entry is cut out before the first underscore.
		String ary = prefs.getString("bq", "");
		tagEntries = ary.split(",");
		currentTypeId = tagEntries[0].substring(0, tagEntries[0].indexOf("_"));
		// tag labels are laid out four to a page
		int i = 0;
		// Pages are rounded up. For example, 9 tags give 9/4 + 1 = 3 pages, and 8 tags give 2.
		if (tagEntries.length % 4 > 0)
			i = tagEntries.length / 4 + 1;
		else
			i = tagEntries.length / 4;
		tagGrid = new String[i][4];
		for (int row = 0; row < tagGrid.length; row++)
		{
			for (int column = 0; column < 4; column++)
			{
				// Cells past the last tag stay null. For example, with 9 tags only column 0 of row
				// 2 is filled. An entry such as "7_News_1" gives the label "News".
				if (row * 4 + column <= tagEntries.length - 1)
					tagGrid[row][column] = tagEntries[row * 4 + column].substring(
					tagEntries[row * 4 + column].indexOf("_") + 1, tagEntries[row * 4 + column].lastIndexOf("_"));
			}
		}

		// It has to be requested before setContentView, because Android throws if it is requested
		// later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels, used by buildTagRow to size each tag.
		int screenWidth = dm.widthPixels;
		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		for (int row = 0; row < tagGrid.length; row++)
			pageViews.add(buildTagRow(tagGrid[row], screenWidth));

		rootView = (ViewGroup) inflater.inflate(R.layout.main11, null);
		setContentView(rootView);
		AppUtil.initActivity(this);
		titleView = (TextView) findViewById(R.id.tvtitle);
		prevButton = (ImageView) findViewById(R.id.ivPreviousButton);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		nextButton = (ImageView) findViewById(R.id.ivNextButton);
		prevButton.setOnClickListener(new PreviousPageClickListener(this));
		nextButton.setOnClickListener(new NextPageClickListener(this));
		// The next button is made visible only when the tags span more than one page.
		if (pageViews.size() > 1)
		{
			nextButton.setVisibility(View.VISIBLE);
		}
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
		mainList = (ListView) findViewById(R.id.main_list);
		mainList.setOnItemClickListener(new OpenDetailItemClickListener(this));
		submitView = (TextView) findViewById(R.id.btnsubmit);
		footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.foot, null);
		ready = true;
		arciyles = new ArrayList<ArciyleInfoRespBean.Arciyle>();
		ArciyleInfoReqBean arciyleReq = new ArciyleInfoReqBean();
		// The first request asks for page 1 of the first tag's type with a null typeFilter, and
		// leaves pageNo at 2.
		arciyleReq.setPageno(pageNo++);
		arciyleReq.setPagesize(pageSize);
		arciyleReq.setType(typeFilter);
		arciyleReq.setTypeid(currentTypeId);
		listTask = new ArciyleListTask(this);
		listTask.execute(new String[] { "ArciyleInfo", AppUtil.toJson(arciyleReq) });
		viewPager = (ViewPager) rootView.findViewById(R.id.slideMenu);
		viewPager.setAdapter(new PageAdapter(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// This pull callback stays until selectType installs a TypeRefreshListener through
		// loadArciyles.
		refreshableView.setRefreshCallback(new PullRefreshListener(this), 0);
		mainList.setOnScrollListener(new LoadMoreScrollListener(this));
		submitView.setOnClickListener(new OpenStClickListener(this));
		topLayout = (LinearLayout) findViewById(R.id.lltop);
		topLayout.setOnClickListener(new OpenTopDialogClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		// The static progressBar would otherwise keep pointing at this activity's view after
		// destruction.
		super.onDestroy();
		progressBar = null;
		arciyles = null;
	}
}
