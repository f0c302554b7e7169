/*
 * On each alarm broadcast, reads the nearby-line rows saved for the current city and turns the
 * last row whose isopen is "true" into JSON. It starts NlService with that JSON when the final
 * row's switch is on and the saved weekday and time match now. It stops NlService when the final
 * row's switch is off. NlService reads the JSON back from the "value" extra in onStart.
 */
package com.quanezo.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import bean.NLXX;

import com.quanezo.bus.database.NearbyCityLineDatabase;

import util.AppUtil;

import java.util.Date;

/**
 * @ClassName: AlarmReceiver
 * @Description: 闹钟的接收
 */
public class AlarmReceiver extends BroadcastReceiver {

    NearbyCityLineDatabase nlcld;
    SharedPreferences sp;

    @Override
    public void onReceive(Context context, Intent arg1) {
        sp = DemoApplication.getPreferences();
        nlcld = new NearbyCityLineDatabase(context);
        // When "cityno" was never saved, the query uses "0371".
        Cursor cursor = nlcld.queryNearbyByCity(sp.getString("cityno", "0371"));
        NLXX lineInfo = new NLXX();
        String sw = null;
        // sw is overwritten for every row, so after the loop it holds the isopen of the final row,
        // while lineInfo holds the fields of the last row marked "true"; with no rows sw stays
        // null and the service is neither started nor stopped.
        while (cursor.moveToNext()) {
            sw = cursor.getString(cursor.getColumnIndex("isopen"));
            if (sw.equals("true")) {
                lineInfo.setLine(cursor.getString(cursor.getColumnIndex("line")));
                lineInfo.setLineno(cursor.getString(cursor.getColumnIndex("lineno")));
                lineInfo.setZd(cursor.getString(cursor.getColumnIndex("zd")));
                lineInfo.setLineud(cursor.getString(cursor.getColumnIndex("lineud")));
                lineInfo.setTime(cursor.getString(cursor.getColumnIndex("time")));
                lineInfo.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                lineInfo.setDistance1(cursor.getString(cursor.getColumnIndex("distance1")));
                lineInfo.setIsopen(cursor.getString(cursor.getColumnIndex("isopen")));
            }
        }
        // Both are closed before the intent is built, since lineInfo already holds every string it
        // needs.
        cursor.close();
        nlcld.close();
        Bundle b = new Bundle();
        b.putString("value", AppUtil.toJson(lineInfo));
        // The same intent, with the JSON attached, serves both for starting and for stopping the
        // service.
        Intent intent = new Intent(context, com.quanezo.bus.NlService.class).putExtras(b);
        // 设防
        if (null != sw) {
            if ("true".equals(sw)) {
                String[] time = sp.getString("txday", "").split(",");
                // Weekday check: Date.getDay() gives 0 for Sunday, so Sunday is mapped to 7 and
                // days run 1 to 7 to match time[0]. time[1] must equal the four characters at
                // index 8 to 11 of AppUtil.currentTime(). An unset "txday" starts nothing.
                if (time.length == 2 && time[0].equals("" + (new Date().getDay() == 0 ? 7 : new Date().getDay()))
                        && time[1].equals(AppUtil.currentTime().substring(8, 12))) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startService(intent);
                }
            } else {
                // 撤防
                context.stopService(intent);
            }
        }
    }
}
