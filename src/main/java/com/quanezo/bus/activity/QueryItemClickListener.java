/*
 * Handles item clicks in HCQuery's result list. Each combined row holds an index into the source
 * list in [2], the type in [3] ("1" for a station, "0" for a line), and "-1" in [1] for the
 * clear-history row. Clear-history asks for confirmation with ClearHistoryClickListener and
 * CancelClickListener2. Stations and lines are recorded for the current city and then opened.
 */
package com.quanezo.bus.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class QueryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener

{

    final HCQuery activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Parsed for every row, including the clear-history row, so [2] must be numeric there too.
        int j = Integer.parseInt(activity.combined.get(i)[2]);
        // With a "gjnl" extra this screen acts as a picker. It returns the line through AppUtil's
        // static fields and result code 0 instead of opening it; only line rows are picked.
        if(activity.extras != null && activity.extras.getString("gjnl") != null && activity.combined.get(i)[3].equals("0"))
        {
            AppUtil.selectedLineName = activity.reversedLines.get(j)[0];
            AppUtil.selectedLineNo = activity.reversedLines.get(j)[1];
            // 0 is the value of Activity.RESULT_CANCELED, so the caller has to read the AppUtil
            // fields to get the choice.
            activity.setResult(0);
            activity.finish();
        } else
        if(activity.combined.get(i)[1].equals("-1"))
        {
            (new AlertDialog.Builder(activity)).setTitle("\u624B\u673A\u516C\u4EA4\u63D0\u9192\u60A8").setCancelable(false).setMessage("\u8981\u6E05\u7A7A\u8BB0\u5F55\u5417\uFF1F").setPositiveButton("\u6E05\u7A7A", new ClearHistoryClickListener(this)).setNegativeButton("\u53D6\u6D88", new CancelClickListener2(this)).show();
        } else
        {
            // The keyboard is hidden before either station or line navigation.
            AppUtil.hideKeyboard((Context) activity, activity.searchInput);
            if(activity.combined.get(i)[3].equals("1"))
            {
                activity.stationDao.addZdListEntry(activity.stationHistory.get(j)[0], activity.prefs.getString("cityname", "\u90D1\u5DDE"));
                activity.startActivity((new Intent(activity, ZDLines.class)).putExtra("station", activity.stationHistory.get(j)[0]));
            } else
            if(activity.combined.get(i)[3].equals("0"))
            {
                // Saves the line, number first and then name, for the current city before opening
                // it in HCLIST.
                activity.lineDao.saveLine(activity.reversedLines.get(j)[1], activity.reversedLines.get(j)[0], activity.prefs.getString("cityname", "\u90D1\u5DDE"));
                Intent intent = new Intent();
                intent.setClass(activity, HCLIST.class);
                intent.putExtra("lineName", activity.reversedLines.get(j)[0]);
                intent.putExtra("lineno", activity.reversedLines.get(j)[1]);
                activity.startActivity(intent);
            }
        }
    }

    QueryItemClickListener(HCQuery hcquery)
    {
        activity = hcquery;
    }
}
