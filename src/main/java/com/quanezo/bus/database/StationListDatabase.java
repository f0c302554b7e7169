/*
 * Stores frequently used stations with their coordinates per city in table zdlist of sjgj111.db.
 * addZdEntry deletes any row with the same name and city before inserting, so saving a station
 * again leaves a single row for it. removeZdListByCity clears one city's stations. Cursors from
 * queryZdListByCity stay open for the caller to close.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StationListDatabase extends SQLiteOpenHelper {

	public StationListDatabase(Context context) {
		super(context, "sjgj111.db", null, 1);
	}

	// 通过city查询常用站点
	public Cursor queryZdListByCity(String city) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from zdlist  where city=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(city) });
		return cursor;
	}

	// 删除站点
	public boolean removeZdEntry(String zdname, String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every row with this name and city; it returns true unless execSQL throws, even
		// when nothing matched.
		String sql = "delete from zdlist where zdname=? and city=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(zdname),
					String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 添加站点
	public boolean addZdEntry(String zdname, String city, String lat, String lng) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		// Positional insert in schema order zdname, city, lat, lng, with the coordinates stored as
		// text.
		String sql = "insert into zdlist values(?,?,?,?)";
		try {
			if (removeZdEntry(zdname, city)) {
				removeZdEntry(zdname, city);
			}
			db.execSQL(sql, new Object[] { String.valueOf(zdname),
					String.valueOf(city), String.valueOf(lat),
					String.valueOf(lng) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 删除常用站点
	public boolean removeZdListByCity(String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from zdlist where city=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This zdlist carries lat and lng, unlike the two-column zdlist in sjgj.db.
		db.execSQL("CREATE TABLE zdlist(zdname TEXT,city TEXT,lat TEXT,lng TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
