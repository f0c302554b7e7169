/*
 * Enter-key handler for HCQuery's search box that opens the first entry in activity.combined. In a
 * combined row, [2] is an index into the source list and [3] is the type: "1" is a station from
 * stationHistory, and "0" is a line from reversedLines.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import util.AppUtil;

class EnterKeyListener
    implements android.view.View.OnKeyListener
{

    final HCQuery activity;

    EnterKeyListener(HCQuery hcquery)
    {
        activity = hcquery;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Only key-down of Enter is consumed; key-up and all other keys return false and pass on.
        if(i == KeyEvent.KEYCODE_ENTER && keyevent.getAction() == KeyEvent.ACTION_DOWN)
        {
            // With an empty list, Enter is still consumed and nothing happens.
            if(activity.combined.size() > 0)
            {
                int j = Integer.parseInt(activity.combined.get(0)[2]);
                if(activity.combined.get(0)[3].equals("1"))
                {
                    // Records the station for the current city, then opens ZDLines for it.
                    activity.stationDao.addZdListEntry(activity.stationHistory.get(j)[0], activity.prefs.getString("cityname", "\u90D1\u5DDE"));
                    activity.startActivity((new Intent(activity, ZDLines.class)).putExtra("station", activity.stationHistory.get(j)[0]));
                } else
                if(activity.combined.get(0)[3].equals("0"))
                {
                    // Saves the line, number first and then name, for the current city before
                    // opening HCLIST with both.
                    activity.lineDao.saveLine(activity.reversedLines.get(j)[1], activity.reversedLines.get(j)[0], activity.prefs.getString("cityname", "\u90D1\u5DDE"));
                    Intent intent = new Intent();
                    intent.setClass(activity, HCLIST.class);
                    intent.putExtra("lineName", activity.reversedLines.get(j)[0]);
                    intent.putExtra("lineno", activity.reversedLines.get(j)[1]);
                    activity.startActivity(intent);
                }
                // The keyboard is hidden only when an entry was opened.
                AppUtil.hideKeyboard((Context) activity, activity.searchInput);
            }
            return true;
        } else
        {
            return false;
        }
    }
}
