/*
 * Lists the subway stations from DtLineDatabase. Once a start and an end are chosen, it shows the
 * fare, stop count, travel time and first and last train times between them; it can also list the
 * lines through one station. onActivityResult drives all of this: it reads selectedIndex, which
 * must already hold a list position, and acts on result codes 1, 2 and 3. startIndex and endIndex
 * are zero-based positions in stationNames, while every TimeDifferenceDatabase query takes
 * one-based numbers, so position 0 is sent as "1".
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.StationListAdapter;
import com.quanezo.bus.database.DtLineDatabase;
import com.quanezo.bus.database.TimeDifferenceDatabase;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DtList1 extends Activity {

    List<String> stationNames;
    /**
     * dbHelper supplies station and line names. queryHelper supplies the pj fare column, the time1
     * to time4 timetable columns and the travel minutes.
     */
    DtLineDatabase dbHelper = new DtLineDatabase(this);
    ListView lineListView;
    /**
     * -1 means no start or no end has been chosen yet. selectedIndex starts at 0 and is set back
     * to -1 after result code 3.
     */
    int startIndex = -1, endIndex = -1, selectedIndex;
    StationListAdapter stationAdapter;
    TimeDifferenceDatabase queryHelper = new TimeDifferenceDatabase(this);
    /**
     * The expandable list has a single group titled "附近路线". childRoutes starts with one empty
     * child and is replaced by line names under result code 3.
     */
    String[] routeNames = new String[] {"附近路线"};
    String[][] childRoutes = new String[][] {
        {""}
    };
    ExpandableListView routeExpandList;
    TextView startText;
    TextView endText;
    TextView fareText;
    TextView timeText;
    TextView routeNameText;
    /**
     * These hold the saved list position and pixel offset, which setSelectionFromTop reapplies
     * every time the station adapter is replaced.
     */
    int scrollIndex, scrollOffset;
    SharedPreferences prefs;
    LinearLayout routeLayout;
    Button menuButton;
    LinearLayout leftMenu;
    LinearLayout detailLayout;
    /**
     * The listener is created with this activity when the field is initialised, and onCreate
     * attaches it to lineListView.
     */
    private AbsListView.OnScrollListener scrollListener = new DtListScrollListener(this);
    LinearLayout resultLayout;
    ExpandableListAdapter expandAdapter = new DtListAdapter(DtList1.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dtlist_show);
        DemoApplication.getInstance().registerActivity(this);
        AppUtil.initActivity(this);

        // The cursor is read to its end, so stationNames holds every dtname in query order. Its
        // positions are the indexes used throughout this class.
        Cursor cursor = dbHelper.queryDtGroups();
        stationNames = new ArrayList<String>();
        while (cursor.moveToNext()) {
            stationNames.add(cursor.getString(cursor.getColumnIndex("dtname")));
        }

        prefs = DemoApplication.getPreferences();
        lineListView = (ListView) findViewById(R.id.main_list);
        lineListView.setOnScrollListener(scrollListener);
        resultLayout = (LinearLayout) findViewById(R.id.ll);
        routeLayout = (LinearLayout) findViewById(R.id.llxl);
        startText = (TextView) findViewById(R.id.tvq);
        endText = (TextView) findViewById(R.id.tvz);
        routeNameText = (TextView) findViewById(R.id.tvxlm);
        fareText = (TextView) findViewById(R.id.tvpj);
        timeText = (TextView) findViewById(R.id.tvtime);
        menuButton = (Button) findViewById(R.id.ivkg);
        leftMenu = (LinearLayout) findViewById(R.id.leftmenu);
        detailLayout = (LinearLayout) findViewById(R.id.lljj);

        // The adapter takes the start and end positions as constructor arguments (both -1 here),
        // so it is rebuilt whenever either one changes.
        stationAdapter = new StationListAdapter(DtList1.this, stationNames, startIndex, endIndex);
        lineListView.setAdapter(stationAdapter);

        menuButton.setOnClickListener(new ToggleClickListener(DtList1.this));
        lineListView.setOnItemClickListener(new MenuItemClickListener(this));
        routeExpandList = (ExpandableListView) findViewById(R.id.list);
        routeExpandList.setAdapter(expandAdapter);
        // Group 0 is expanded as soon as the adapter is set, and again each time the adapter is
        // set anew.
        routeExpandList.expandGroup(0);
        routeExpandList.setOnChildClickListener(new LineChildClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: 设为起点, 2: 设为终点, 3: 查看经过该站的线路
        if (resultCode == 1) {
            routeLayout.setVisibility(android.view.View.GONE);
            resultLayout.setVisibility(android.view.View.VISIBLE);
            // Any existing end is kept. Fare and times are only computed (and shown) when both ends
            // are set.
            startIndex = selectedIndex;
            detailLayout.setVisibility(endIndex == -1 ? android.view.View.GONE : android.view.View.VISIBLE);
            // A start at or before the end is a forward trip and uses time1, time3 and
            // timeGapMinutes. A start after the end takes the else branch, which uses time2, time4
            // and time2GapMinutes. A start equal to the end is accepted here and gives "共0站",
            // while result code 2 refuses that case.
            if (startIndex <= endIndex || endIndex == -1) {
                if (endIndex != -1) {
                    // Only the last row's pj is kept. With no rows, fare stays empty and the label
                    // reads "票价:元". For example, start 2 and end 5 query queryDtpj("3", "6").
                    Cursor cursor = queryHelper.queryDtpj(String.valueOf(startIndex + 1), String.valueOf(endIndex + 1));
                    String fare = "";
                    while (cursor.moveToNext()) {
                        fare = cursor.getString(cursor.getColumnIndex("pj"));
                    }

                    fareText.setText("票价:" + fare + "元");
                    // The stop count is the index difference, so positions 2 and 5 give "共3站".
                    // Both time methods are given the higher station number first, here
                    // timeGapMinutes("6", "3").
                    timeText.setText("共" + (endIndex - startIndex) + "站,用时约"
                        + queryHelper.timeGapMinutes(String.valueOf(endIndex + 1), String.valueOf(startIndex + 1)) + "分钟");

                    String firstBus = null, lastBus = null;
                    Cursor cursor1 = queryHelper.queryDtsjByZh(String.valueOf(startIndex + 1));
                    while (cursor1.moveToNext()) {
                        firstBus = cursor1.getString(cursor1.getColumnIndex("time1"));
                        lastBus = cursor1.getString(cursor1.getColumnIndex("time3"));
                    }
                    startText.setText("起点:" + stationNames.get(startIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);

                    // firstBus and lastBus are reused from the start station. If this cursor has
                    // no rows, the end label repeats the start station's times; if both cursors
                    // are empty, it shows "null".
                    Cursor cursor0 = queryHelper.queryDtsjByZh(String.valueOf(endIndex + 1));
                    while (cursor0.moveToNext()) {
                        firstBus = cursor0.getString(cursor0.getColumnIndex("time1"));
                        lastBus = cursor0.getString(cursor0.getColumnIndex("time3"));
                    }
                    endText.setText("终点:" + stationNames.get(endIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);
                }
            } else {
                // For a backward trip the smaller number still goes first. Start 5 and end 2 call
                // queryDtpj("3", "6"), the same pair as a forward trip from 2 to 5.
                Cursor cursor = queryHelper.queryDtpj(String.valueOf(endIndex + 1), String.valueOf(startIndex + 1));
                timeText.setText("共" + (startIndex - endIndex) + "站,用时约"
                    + queryHelper.time2GapMinutes(String.valueOf(startIndex + 1), String.valueOf(endIndex + 1)) + "分钟");
                String fare = "";
                while (cursor.moveToNext()) {
                    fare = cursor.getString(cursor.getColumnIndex("pj"));
                }

                fareText.setText("票价:" + fare + "元");

                String firstBus = null, lastBus = null;
                Cursor cursor1 = queryHelper.queryDtsjByZh(String.valueOf(startIndex + 1));
                while (cursor1.moveToNext()) {
                    // Backward trips read time2 and time4, where forward trips read time1 and
                    // time3.
                    firstBus = cursor1.getString(cursor1.getColumnIndex("time2"));
                    lastBus = cursor1.getString(cursor1.getColumnIndex("time4"));
                }
                startText.setText("起点:" + stationNames.get(startIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);

                Cursor cursor0 = queryHelper.queryDtsjByZh(String.valueOf(endIndex + 1));
                while (cursor0.moveToNext()) {
                    firstBus = cursor0.getString(cursor0.getColumnIndex("time2"));
                    lastBus = cursor0.getString(cursor0.getColumnIndex("time4"));
                }
                endText.setText("终点:" + stationNames.get(endIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);
            }
            // setAdapter alone would show the list from its top, so the saved scroll position is
            // reapplied right after it.
            stationAdapter = new StationListAdapter(DtList1.this, stationNames, startIndex, endIndex);
            lineListView.setAdapter(stationAdapter);
            lineListView.setSelectionFromTop(scrollIndex, scrollOffset);
        }
        else if (resultCode == 2) {
            // endIndex is assigned before the checks. A refused end (no start yet, or the same as
            // the start) therefore stays stored, and a later result code 1 uses it.
            endIndex = selectedIndex;
            if (startIndex == -1) {
                AppUtil.showToast(this, "请先选择起点");
            } else if (startIndex == endIndex) {
                AppUtil.showToast(this, "起点终点不能一致");
            } else {
                routeLayout.setVisibility(android.view.View.GONE);
                detailLayout.setVisibility(android.view.View.VISIBLE);
                stationAdapter = new StationListAdapter(DtList1.this, stationNames, startIndex, endIndex);
                lineListView.setAdapter(stationAdapter);
                lineListView.setSelectionFromTop(scrollIndex, scrollOffset);
                Cursor cursor;
                // This follows the same direction rule as result code 1. The fare cursor is chosen
                // inside the branch but only read after it.
                if (endIndex < startIndex) {
                    cursor = queryHelper.queryDtpj(String.valueOf(endIndex + 1), String.valueOf(startIndex + 1));
                    timeText.setText("共" + (startIndex - endIndex) + "站,用时约"
                        + queryHelper.time2GapMinutes(String.valueOf(startIndex + 1), String.valueOf(endIndex + 1)) + "分钟");

                    String firstBus = null, lastBus = null;
                    Cursor cursor1 = queryHelper.queryDtsjByZh(String.valueOf(startIndex + 1));
                    while (cursor1.moveToNext()) {
                        firstBus = cursor1.getString(cursor1.getColumnIndex("time2"));
                        lastBus = cursor1.getString(cursor1.getColumnIndex("time4"));
                    }
                    startText.setText("起点:" + stationNames.get(startIndex) + "\n首班: " + firstBus + "\n末班: " + lastBus);

                    Cursor cursor0 = queryHelper.queryDtsjByZh(String.valueOf(endIndex + 1));
                    while (cursor0.moveToNext()) {
                        firstBus = cursor0.getString(cursor0.getColumnIndex("time2"));
                        lastBus = cursor0.getString(cursor0.getColumnIndex("time4"));
                    }
                    endText.setText("终点:" + stationNames.get(endIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);
                } else {
                    cursor = queryHelper.queryDtpj(String.valueOf(startIndex + 1), String.valueOf(endIndex + 1));
                    timeText.setText("共" + (endIndex - startIndex) + "站,用时约"
                        + queryHelper.timeGapMinutes(String.valueOf(endIndex + 1), String.valueOf(startIndex + 1)) + "分钟");

                    String firstBus = null, lastBus = null;
                    Cursor cursor1 = queryHelper.queryDtsjByZh(String.valueOf(startIndex + 1));
                    while (cursor1.moveToNext()) {
                        firstBus = cursor1.getString(cursor1.getColumnIndex("time1"));
                        lastBus = cursor1.getString(cursor1.getColumnIndex("time3"));
                    }
                    startText.setText("起点:" + stationNames.get(startIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);

                    Cursor cursor0 = queryHelper.queryDtsjByZh(String.valueOf(endIndex + 1));
                    while (cursor0.moveToNext()) {
                        firstBus = cursor0.getString(cursor0.getColumnIndex("time1"));
                        lastBus = cursor0.getString(cursor0.getColumnIndex("time3"));
                    }
                    endText.setText("终点:" + stationNames.get(endIndex) + "\n首班: " + firstBus + " \n末班: " + lastBus);
                }
                leftMenu.setVisibility(android.view.View.VISIBLE);
                String fare = "";
                while (cursor.moveToNext()) {
                    fare = cursor.getString(cursor.getColumnIndex("pj"));
                }
                fareText.setText("票价:" + fare + "元");
            }
        } else if (resultCode == 3) {
            routeLayout.setVisibility(android.view.View.VISIBLE);
            resultLayout.setVisibility(android.view.View.GONE);
            // Lines are looked up by the station's name, and each gets the suffix 路, so a linename
            // of 10 becomes "10路".
            Cursor cursor = dbHelper.queryDtLineNames(stationNames.get(selectedIndex));
            List<String> lines = new ArrayList<String>();
            while (cursor.moveToNext()) {
                lines.add(cursor.getString(cursor.getColumnIndex("linename")) + "路");
            }

            // Two rows of lines.size() entries are created but only row 0 is filled. With no
            // lines, both rows are empty arrays.
            childRoutes = new String[2][lines.size()];
            for (int i = 0; i < lines.size(); i++) {
                childRoutes[0][i] = lines.get(i);
            }
            routeExpandList.setAdapter(expandAdapter);
            routeExpandList.expandGroup(0);
            leftMenu.setVisibility(android.view.View.VISIBLE);
            routeNameText.setText(stationNames.get(selectedIndex));
            // Showing lines clears the whole choice: start, end and selectedIndex go back to -1
            // and the labels go back to their bare prefixes. A new station must be selected before
            // the next result.
            startIndex = -1;
            endIndex = -1;
            selectedIndex = -1;
            startText.setText("起点:");
            endText.setText("终点:");
            fareText.setText("票价:");
            timeText.setText("用时");
            stationAdapter = new StationListAdapter(DtList1.this, stationNames, startIndex, endIndex);
            lineListView.setAdapter(stationAdapter);
            lineListView.setSelectionFromTop(scrollIndex, scrollOffset);
        }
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
