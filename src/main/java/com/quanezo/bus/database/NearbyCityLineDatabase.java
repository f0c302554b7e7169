/*
 * Keeps nearby-line records per city in table nl of sjgj11.db; each row is built from the nine
 * fields of an NLXX bean. addNearbyLine appends a row, and removeNearbyByCity deletes all of a
 * city's rows. replaceNearbyLine combines the two, so when both succeed the city is left with only
 * the new row. Write methods catch exceptions and report them as false.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bean.NLXX;

public class NearbyCityLineDatabase extends SQLiteOpenHelper {

    public NearbyCityLineDatabase(Context context) {
        super(context, "sjgj11.db", null, 1);
    }

    public Cursor queryNearbyByCity(String city) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from nl where city=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(city)});
        return cursor;
    }

    // 增加
    public boolean addNearbyLine(NLXX nlxx) {
        boolean flag = true;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Nine placeholders follow the nl column order lineno, line, zd, lineud, time,
            // distance, isopen, distance1, city. String.valueOf stores a null getter result as the
            // text "null".
            String sql = "insert into nl values(?,?,?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{String.valueOf(nlxx.getLineno()), String.valueOf(nlxx.getLine()), String.valueOf(nlxx.getZd()), String.valueOf(nlxx.getLineud()), String.valueOf(nlxx.getTime()), String.valueOf(nlxx.getDistance()), String.valueOf(nlxx.getIsopen()), String.valueOf(nlxx.getDistance1()), String.valueOf(nlxx.getCity())});
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    // 替换
    public boolean replaceNearbyLine(NLXX nlxx) {
        boolean flag = true;
        try {
            // Removing first matters: inserting before the delete would wipe out the new row
            // together with the old ones.
            removeNearbyByCity(nlxx.getCity());
            addNearbyLine(nlxx);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    // 删除某城市所有附近线路
    public boolean removeNearbyByCity(String city) {
        boolean flag = true;
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from nl where city=?";
        try {
            db.execSQL(sql, new Object[]{String.valueOf(city)});
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ad(adname TEXT,type TEXT,url TEXT,position TEXT)");
        // This nl has a trailing city column, unlike the eight-column nl in sjgj1.db.
        db.execSQL("CREATE TABLE nl(lineno TEXT,line TEXT,zd TEXT,lineud TEXT,time TEXT,distance TEXT,isopen TEXT,distance1 TEXT,city TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
