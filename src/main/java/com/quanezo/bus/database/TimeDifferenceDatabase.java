package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * onCreate is empty, so dtsj and dtpj must already be in "dtsj.db", the file DatabaseCopier
 * writes.
 */
public class TimeDifferenceDatabase extends SQLiteOpenHelper {

	public TimeDifferenceDatabase(Context context) {
		super(context, "dtsj.db", null, 1);
	}

	// 通过zh查询
	public Cursor queryDtsjByZh(String zh) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from dtsj where zh=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(zh) });
		return cursor;
	}

	// 查询票价
	public Cursor queryDtpj(String qd, String zd) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select pj from dtpj where qd=? and zd=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(qd),
				String.valueOf(zd) });
		return cursor;
	}

	// 通过zh查询time1
	public Cursor queryTime1ByZh(String zh) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select time1 from dtsj where zh=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(zh) });
		return cursor;
	}

	public String timeGapMinutes(String zh, String zh2) {
		Cursor cursor1 = queryTime1ByZh(zh);
		Cursor cursor2 = queryTime1ByZh(zh2);
		String time1 = null;
		String time2 = null;

		// If several rows share zh, the last one read wins. If there are none, time1 stays null
		// and minuteDifference throws NullPointerException.
		while (cursor1.moveToNext()) {			
			time1 = cursor1.getString(cursor1.getColumnIndex("time1"));
		}
		while (cursor2.moveToNext()) {			
			time2 = cursor2.getString(cursor2.getColumnIndex("time1"));
		}
		cursor1.close();
		cursor2.close();

		// Example: "09:05" and "08:50" give 15.
		int s = minuteDifference(time1, time2);
		if (s > 0) {
			return "" + s;
		} else {
			return "" + (-s);
		}

	}

	// 通过zh查询time2
	public Cursor queryTime2ByZh(String zh) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select time2 from dtsj where zh=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(zh) });
		return cursor;
	}

	public String time2GapMinutes(String zh, String zh2) {
		Cursor cursor1 = queryTime2ByZh(zh);
		Cursor cursor2 = queryTime2ByZh(zh2);
		String time1 = null;
		String time2 = null;
		while (cursor1.moveToNext()) {
			time1 = cursor1.getString(cursor1.getColumnIndex("time2"));
		}
		while (cursor2.moveToNext()) {
			time2 = cursor2.getString(cursor2.getColumnIndex("time2"));
		}
		cursor1.close();
		cursor2.close();

		// Non-positive results are negated here. Example: "10:50" and "11:05" give "15".
		int s = minuteDifference(time1, time2);
		if (s > 0) {
			return "" + s;
		} else {
			return "" + (-s);
		}

	}

	int minuteDifference(String h1, String h2) {
		// "HH:MM" as minutes of the day, so a trip across an hour counts whole. Integer.parseInt
		// throws NumberFormatException if a field is not plain digits.
		String[] a = h1.split(":"), b = h2.split(":");
		return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]) - Integer.parseInt(b[0]) * 60 - Integer.parseInt(b[1]);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
