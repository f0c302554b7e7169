/*
 * Station list screen with a left-side menu. onCreate loads the layout, fixes the menu width, and
 * hands item clicks and scroll events to listeners holding this activity.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import util.AppUtil;

/**
 * 所有站点列表界面
 */
public class DtList extends Activity {

  SharedPreferences userPrefs;

  DtListAdapter adapter;
  ListView listView;
  LinearLayout leftMenu;

  public boolean enabled = true;

  LinearLayout.LayoutParams leftMenuParams;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dtlist_show1);
    AppUtil.initActivity(this);

    userPrefs = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);

    listView = (ListView) this.findViewById(R.id.main_list);
    leftMenu = (LinearLayout) this.findViewById(R.id.leftmenu);
    listView.setAdapter(adapter);
    // 为左滑菜单设置布局参数
    leftMenuParams = (LinearLayout.LayoutParams) leftMenu.getLayoutParams();
    // The width is in pixels, so the menu is 200 px on any screen density; the view's own params
    // object is changed in place.
    leftMenuParams.width = 200;
    // 为所有站点列表添加item点击事件
    listView.setOnItemClickListener(new DtItemClickListener(this));
    // 为所有站点左侧滑动菜单事件
    listView.setOnScrollListener(new DtScrollListener(this));

  }
}
