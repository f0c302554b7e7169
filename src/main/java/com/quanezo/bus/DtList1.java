/*
 * Lets the user pick a start and an end station from the station names read from routeDb. It then
 * shows fare, stop count, estimated minutes and first and last times, or it lists every line
 * through one station. Listeners and child screens report back through onActivityResult: result
 * code 1 sets the start, 2 sets the end, and 3 switches to the line view. Each branch reads
 * resultIndex, so it must already hold the chosen list position. Positions are 0-based in
 * stationNames and go to busDb as 1-based strings. After each change a new StationListAdapter is
 * set and the saved scroll position is restored.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import util.AppUtil;
import util.BusDb;
import util.RouteDb;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class DtList1 extends Activity {

  StationListAdapter adapter;
  ListView listView;
  LinearLayout mainLayout, lineLayout, leftMenu, detailLayout;
  TextView startText, endText, priceText, durationText, lineNameText;
  Button switchButton;
  /**
   * Both helpers take this activity as context in field initializers, so they exist before
   * onCreate queries the stations.
   */
  RouteDb routeDb = new RouteDb(DtList1.this);
  SharedPreferences userPrefs;
  List<String> stationNames;// 存放查询到的站点名称的集合
  ExpandableListView lineList;// 扩展列表视图，用于展示线路查询中所有相关公交车线路
  // 公交车线路查询，查询数据(与智能搭乘不同的是此数据是所有对应的公交车路线)
  String groupNames[] = new String[] { "附近路线" };
  /**
   * One group with one empty child, until result code 3 replaces childNames with the line names it
   * finds.
   */
  String childNames[][] = new String[][] { new String[] { "" } };
  /**
   * -1 means not chosen. Indices become 1-based sequence strings for busDb; for example, index 4
   * is queried as "5".
   */
  int startIndex = -1, endIndex = -1;
  /**
   * scrollPos and scrollOffset go to setSelectionFromTop after each adapter swap so the list keeps
   * its place.
   */
  int scrollPos, scrollOffset, resultIndex;
  BusDb busDb = new BusDb(DtList1.this);

  private AbsListView.OnScrollListener scrollListener = new StationScrollListener(this);
  ExpandableListAdapter lineAdapter = new LineExpandableListAdapter(this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    /*
     * 选择起点后设置提示信息
     */
    if (resultCode == 1) {// 如果是选择了起点站
      lineLayout.setVisibility(View.GONE);// 线路查询界面隐藏
      mainLayout.setVisibility(View.VISIBLE);// 主界面可见
      String startTime = null, endTime = null;
      startIndex = resultIndex;// 把选择的站点给startIndex
      // 如果起始的sequence大于目的地 & 目的地已经存在
      if (startIndex > endIndex && endIndex != -1) {
        Cursor cursor = busDb.queryPrice(endIndex + 1 + "", startIndex + 1 + "");

        durationText.setText("共" + (startIndex - endIndex) + "站,用时约" + busDb.getReverseMinutes((startIndex + 1) + "", (endIndex + 1) + "") + "分钟");
        String pj = "";
        // Only the last row's pj is kept; with no rows the fare shows empty.
        while (cursor.moveToNext()) {
          pj = cursor.getString(cursor.getColumnIndex("pj"));
        }
        this.priceText.setText("票价:" + pj + "元");

        // After this loop startTime and endTime hold the start station's last row; the end
        // station's query below then overwrites them.
        Cursor sCursor = busDb.queryStation((startIndex + 1) + "");
        while (sCursor.moveToNext()) {
          startTime = sCursor.getString(sCursor.getColumnIndex("time2"));
          endTime = sCursor.getString(sCursor.getColumnIndex("time4"));
        }
        this.startText.setText("起点:" + stationNames.get(startIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");

        sCursor = busDb.queryStation((endIndex + 1) + "");
        while (sCursor.moveToNext()) {
          startTime = sCursor.getString(sCursor.getColumnIndex("time2"));
          endTime = sCursor.getString(sCursor.getColumnIndex("time4"));
        }
        this.endText.setText("终点:" + stationNames.get(endIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");

      } else if (endIndex != -1) {// 如果目的地站已存在且不在起点之前
        Cursor cursor = busDb.queryPrice((startIndex + 1) + "", (endIndex + 1) + "");
        String pj = "";
        while (cursor.moveToNext()) {
          pj = cursor.getString(cursor.getColumnIndex("pj"));
        }
        this.priceText.setText("票价:" + pj + "元");

        // For example, start 1 and end 5 give 4 stops and getMinutes("6", "2"), with the end
        // sequence first.
        this.durationText.setText("共" + (endIndex - startIndex) + "站,用时约" + busDb.getMinutes((endIndex + 1) + "", (startIndex + 1) + "") + "分钟");

        Cursor sCursor = busDb.queryStation((startIndex + 1) + "");
        while (sCursor.moveToNext()) {
          startTime = sCursor.getString(sCursor.getColumnIndex("time1"));
          endTime = sCursor.getString(sCursor.getColumnIndex("time3"));
        }
        this.startText.setText("起点:" + stationNames.get(startIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");

        sCursor = busDb.queryStation((endIndex + 1) + "");
        while (sCursor.moveToNext()) {
          startTime = sCursor.getString(sCursor.getColumnIndex("time1"));
          endTime = sCursor.getString(sCursor.getColumnIndex("time3"));
        }
        this.endText.setText("终点:" + stationNames.get(endIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");
      }

      // A fresh adapter carries the new start and end; setSelectionFromTop then restores the
      // scroll position that setting an adapter resets.
      adapter = new StationListAdapter(this, stationNames, startIndex, endIndex);
      listView.setAdapter(adapter);
      listView.setSelectionFromTop(scrollPos, scrollOffset);
    } else if (resultCode == 2) {// 如果是选择了终点站
      // Without a start, only a prompt is shown and endIndex stays unchanged.
      if (startIndex != -1) {// 如果起点站已经存在
        lineLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        endIndex = resultIndex;
        adapter = new StationListAdapter(this, stationNames, startIndex, endIndex);
        listView.setAdapter(adapter);
        listView.setSelectionFromTop(scrollPos, scrollOffset);
        String startTime = null, endTime = null;
        // Declared before the branch so the fare is read once, after either direction has set it.
        Cursor cursor;
        // 如果起始的sequence大于目的地
        if (endIndex < startIndex) {

          cursor = busDb.queryPrice((endIndex + 1) + "", (startIndex + 1) + "");
          this.durationText.setText("共" + (startIndex - endIndex) + "站,用时约" + busDb.getReverseMinutes((startIndex + 1) + "", (endIndex + 1) + "") + "分钟");
          Cursor sCursor = busDb.queryStation((startIndex + 1) + "");
          while (sCursor.moveToNext()) {
            startTime = sCursor.getString(sCursor.getColumnIndex("time2"));
            endTime = sCursor.getString(sCursor.getColumnIndex("time4"));
          }
          this.startText.setText("起点:" + stationNames.get(startIndex) + "\n" + "始发:" + startTime + "\n" + "末班:" + endTime + "(晚间)");

          sCursor = busDb.queryStation((endIndex + 1) + "");
          while (sCursor.moveToNext()) {
            startTime = sCursor.getString(sCursor.getColumnIndex("time2"));
            endTime = sCursor.getString(sCursor.getColumnIndex("time4"));
          }
          this.endText.setText("终点:" + stationNames.get(endIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");

        } else {

          cursor = busDb.queryPrice((startIndex + 1) + "", (endIndex + 1) + "");

          this.durationText.setText("共" + (endIndex - startIndex) + "站,用时约" + busDb.getMinutes((endIndex + 1) + "", (startIndex + 1) + "") + "分钟");

          Cursor sCursor = busDb.queryStation((startIndex + 1) + "");
          while (sCursor.moveToNext()) {
            startTime = sCursor.getString(sCursor.getColumnIndex("time1"));
            endTime = sCursor.getString(sCursor.getColumnIndex("time3"));
          }
          this.startText.setText("起点:" + stationNames.get(startIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");

          sCursor = busDb.queryStation((endIndex + 1) + "");
          while (sCursor.moveToNext()) {
            startTime = sCursor.getString(sCursor.getColumnIndex("time1"));
            endTime = sCursor.getString(sCursor.getColumnIndex("time3"));
          }
          this.endText.setText("终点:" + stationNames.get(endIndex) + "\n" + "始发:" + startTime + " \n" + "末班:" + endTime + "(晚间)");

        }

        leftMenu.setVisibility(View.VISIBLE);// 左侧菜单展示

        String pj = "";
        while (cursor.moveToNext()) {
          pj = cursor.getString(cursor.getColumnIndex("pj"));
        }
        this.priceText.setText("票价:" + pj + "元");
      } else {
        AppUtil.showMessage(this, "请先选择起点");
      }
    } else if (resultCode == 3) {

      // Result code 3 swaps the main view for the line view and fills it with every line through
      // the station at resultIndex.
      lineLayout.setVisibility(View.VISIBLE);
      mainLayout.setVisibility(View.GONE);

      // 更新bus适配器
      Cursor cursor = routeDb.queryLines(stationNames.get(resultIndex));

      List<String> lists = new ArrayList<String>();
      while (cursor.moveToNext()) {
        // Each line name gets the 路 suffix; for example, "12" becomes "12路".
        lists.add(cursor.getString(cursor.getColumnIndex("linename")) + "路");
      }

      // Array.newInstance with {2, n} makes a 2 by n array, and only row 0 is filled. So 3 lines
      // give three names in row 0 and three nulls in row 1, and no lines give two empty rows.
      int[] dimensions = { 2, lists.size() };
      childNames = (String[][]) Array.newInstance(String.class, dimensions);
      for (int i = 0; i < lists.size(); ++i) {
        childNames[0][i] = lists.get(i);
      }
      // 初始化加载用户输入站点的线路数据
      lineList.setAdapter(lineAdapter);
      // 展开一级列表项
      lineList.expandGroup(0);
      leftMenu.setVisibility(View.VISIBLE);
      // Must run before resultIndex is reset to -1 below, since get(-1) would throw.
      lineNameText.setText(stationNames.get(resultIndex));
      // 数据初始化置空，以免此处有数据查询造成数据重复展示
      this.startIndex = -1;
      this.endIndex = -1;
      this.resultIndex = -1;
      this.startText.setText("起点:");
      this.endText.setText("终点:");
      priceText.setText("票价:");
      durationText.setText("用时");

      // 把所有站点界面的公交数据置空
      adapter = new StationListAdapter(this, stationNames, startIndex, endIndex);
      listView.setAdapter(adapter);
      listView.setSelectionFromTop(scrollPos, scrollOffset);

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dtlist_show);
    AppUtil.initActivity(this);
    // 查询到的站点名称赋给stationNames
    Cursor cursor = routeDb.queryStations();
    stationNames = new ArrayList<String>();
    while (cursor.moveToNext()) {
      stationNames.add(cursor.getString(cursor.getColumnIndex("dtname")));
    }

    userPrefs = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);

    listView = (ListView) this.findViewById(R.id.main_list);
    listView.setOnScrollListener(scrollListener);
    mainLayout = (LinearLayout) this.findViewById(R.id.ll);
    lineLayout = (LinearLayout) this.findViewById(R.id.llxl);

    startText = (TextView) this.findViewById(R.id.tvq);
    endText = (TextView) this.findViewById(R.id.tvz);
    lineNameText = (TextView) this.findViewById(R.id.tvxlm);
    priceText = (TextView) this.findViewById(R.id.tvpj);
    durationText = (TextView) this.findViewById(R.id.tvtime);
    switchButton = (Button) this.findViewById(R.id.ivkg);
    leftMenu = (LinearLayout) this.findViewById(R.id.leftmenu);
    detailLayout = (LinearLayout) this.findViewById(R.id.lljj);

    // Starts with both indices at -1, so no start or end is passed to the adapter.
    adapter = new StationListAdapter(this, this.stationNames, this.startIndex, this.endIndex);
    listView.setAdapter(adapter);
    // 线路查询、智能搭乘查询切换的事件
    switchButton.setOnClickListener(new SwitchClickListener(this));
    // 所有站点item的事件
    listView.setOnItemClickListener(new StationItemClickListener(this));
    // Set up with the initial one-empty-child data and group 0 expanded, which needs at least one
    // group.
    this.lineList = (ExpandableListView) findViewById(R.id.list);
    // 初始化加载公交车数据
    lineList.setAdapter(lineAdapter);
    // 展开一级列表
    lineList.expandGroup(0);
    // 对每个子列表项进行事件监听
    lineList.setOnChildClickListener(new LineChildClickListener(this));
  }

}
