/*
 * City selection screen. onCreate binds the refresh button and list item clicks to listeners
 * holding this activity, then starts CityLoadTask with a request name and an empty argument. The
 * back key closes the screen only once a city name has been saved in the user_info preferences.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.base.CityInfoRespBean;

import util.AppUtil;
import util.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表界面类
 */
public class CityList extends Activity {

	CityLoadTask loadTask;
	ListView listView;
	CityListAdapter cityAdapter;
	List<CityInfoRespBean.City> cities = new ArrayList<CityInfoRespBean.City>();
	CityLoader cityLoader;
	CityClickHandler cityClickHandler;
	String selectedCity;
	ProgressBar progressBar;// 进度圈
	String[] cityCodes;
	SharedPreferences userPrefs;

	ProgressDialog progressDialog;

	/**
	 * Built in a field initializer with this activity as context, so it exists before onCreate
	 * runs.
	 */
	DbHelper cityStore = new DbHelper(this);// 数据库实例对象

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.citylist_show);
		userPrefs = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// btnsx按钮点击事件处理
		Button btnsx = (Button) findViewById(R.id.btnsx);
		btnsx.setOnClickListener(new CityButtonClickListener(this));
		listView = (ListView) findViewById(R.id.main_list);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		listView.setOnItemClickListener(new CityItemClickListener(this));

		// 城市列表加载任务
		loadTask = new CityLoadTask(this);
		loadTask.execute(new String[] { "CityInfo", "" });

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A missing key reads as "", the same as a city never chosen. For example, with no
			// cityname the screen stays open and shows a prompt, while any saved name finishes it.
			String tel = userPrefs.getString("cityname", "");
			if (tel.equals("")) {
				AppUtil.showMessage(this, "请选择城市初始化数据!");
			} else {
				finish();
			}
		}
		// Returns false for every key, back included, so no key is reported as handled here.
		return false;
	}

}
