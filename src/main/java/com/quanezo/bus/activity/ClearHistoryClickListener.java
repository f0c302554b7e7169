package com.quanezo.bus.activity;

import android.content.DialogInterface;

import util.AppUtil;

class ClearHistoryClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final QueryItemClickListener parent;

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The toast appears only when removeHcByCity reports success. Stations are cleared and history
        // reloaded either way, all for the current city name.
        if(parent.activity.lineDao.removeHcByCity(parent.activity.prefs.getString("cityname", "\u90D1\u5DDE")))
            AppUtil.showToast(parent.activity, "清空成功");
        parent.activity.stationDao.removeZdListByCity(parent.activity.prefs.getString("cityname", "\u90D1\u5DDE"));
        parent.activity.loadStationHistory();
    }

    ClearHistoryClickListener(QueryItemClickListener queryitemclicklistener)
    {
        parent = queryitemclicklistener;
    }
}
