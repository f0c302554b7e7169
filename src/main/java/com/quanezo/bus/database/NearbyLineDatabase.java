/*
 * Holds a single list of nearby lines, with no city column, in table nl of sjgj1.db. Rows come
 * from NLXX beans. addNearbyLine appends a row, and replaceNearbyLine empties the whole table and
 * then appends one. removeNearbyLine deletes by five of the eight fields. queryAllNearby returns
 * every row in a Cursor the caller must close.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bean.NLXX;

public class NearbyLineDatabase extends SQLiteOpenHelper {

    public NearbyLineDatabase(Context context) {
        super(context, "sjgj1.db", null, 1);
    }


    // 查询所有附近线路
    public Cursor queryAllNearby() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from nl";
        Cursor cursor = db.rawQuery(sql, null);
        return cursor;
    }

    // 增加附近公交
    public boolean addNearbyLine(NLXX nlxx) {
        boolean flag = true;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Eight placeholders follow the nl column order lineno, line, zd, lineud, time,
            // distance, isopen, distance1.
            String sql = "insert into nl values(?,?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{String.valueOf(nlxx.getLineno()), String.valueOf(nlxx.getLine()), String.valueOf(nlxx.getZd()), String.valueOf(nlxx.getLineud()), String.valueOf(nlxx.getTime()), String.valueOf(nlxx.getDistance()), String.valueOf(nlxx.getIsopen()), String.valueOf(nlxx.getDistance1())});
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    // 清空附近公交列表
    public boolean clearNearby() {
        boolean flag = true;
        SQLiteDatabase db = this.getWritableDatabase();
        // Without a WHERE clause, every nl row is deleted.
        String sql = "delete from nl ";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    // 清空后添加附近线路
    public boolean replaceNearbyLine(NLXX nlxx) {
        boolean flag = true;
        try {
            // Clearing must come first; the other order would delete the row that was just added.
            clearNearby();
            addNearbyLine(nlxx);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    // 删除附近某线路
    public boolean removeNearbyLine(NLXX nlxx) {
        boolean flag = true;
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on line, zd, lineud, time and distance but not on lineno, isopen or distance1.
        // Every row equal on those five fields is deleted at once. A delete that matches nothing
        // still returns true.
        String sql = "delete from nl where line=? and zd=? and lineud=? and time=? and distance=?";
        // Values go through String.valueOf as in addNearbyLine, so a null getter result matches a
        // field stored as the text "null".
        Object[] args = {String.valueOf(nlxx.getLine()), String.valueOf(nlxx.getZd()), String.valueOf(nlxx.getLineud()), String.valueOf(nlxx.getTime()), String.valueOf(nlxx.getDistance())};
        try {
            db.execSQL(sql, args);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ad(adname TEXT,type TEXT,url TEXT,position TEXT)");
        db.execSQL("CREATE TABLE nl(lineno TEXT,line TEXT,zd TEXT,lineud TEXT,time TEXT,distance TEXT,isopen TEXT,distance1 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
