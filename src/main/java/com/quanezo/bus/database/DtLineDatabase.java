/*
 * Reads table dt1 from sjgjew.db, a file written by DatabaseCopier rather than built here.
 * onCreate and onUpgrade are empty, so if the file is missing the helper creates an empty
 * database, and both queries throw SQLiteException because dt1 does not exist.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DtLineDatabase extends SQLiteOpenHelper {

	public DtLineDatabase(Context context) {
		super(context, "sjgjew.db", null, 1);
	}

	// 按dtno分组查询
	public Cursor queryDtGroups() {
		SQLiteDatabase db = this.getReadableDatabase();
		// group by dtno returns one row for each distinct dtno.
		String sql = "select * from dt1 group by dtno";
		Cursor cursor = db.rawQuery(sql, null);
		return cursor;
	}

	// 查询线路
	public Cursor queryDtLineNames(String dtname) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select linename from dt1  where  dtname=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(dtname) });
		return cursor;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
