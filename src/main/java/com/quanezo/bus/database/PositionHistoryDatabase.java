/*
 * Logs addresses with a timestamp from AppUtil.getCurrentDate into table dz of sjgj2.db and looks
 * rows up by exact address and time. insertDz has no try/catch, so a failing insert throws to the
 * caller.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.AppUtil;

public class PositionHistoryDatabase extends SQLiteOpenHelper {

	public PositionHistoryDatabase(Context context) {
		super(context, "sjgj2.db", null, 1);
	}

	// 通过position、time查询
	public Cursor queryDzByPositionTime(String position, String time) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Both values must match exactly; time is compared as text in whatever form getCurrentDate
		// produced it.
		String sql = "select * from dz where position=? and time=?";
		Cursor cursor = db.rawQuery(sql, new String[] {
				String.valueOf(position), String.valueOf(time) });
		return cursor;
	}

	// 插入地址
	public void insertDz(String position) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Column order is time then position, as onCreate declares it, so the generated date goes
		// first even though the caller passes only the position.
		String sql = "insert into dz values(?,?)";
		db.execSQL(sql, new Object[] { String.valueOf(AppUtil.getCurrentDate()),
				String.valueOf(position) });
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE dz(time TEXT,position TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
