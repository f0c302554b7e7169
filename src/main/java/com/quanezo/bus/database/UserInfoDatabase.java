/*
 * Keeps one content text per line, city and direction in table userinfo of sjgj5.db. save deletes
 * the existing entry for that key and then inserts the new one, so the latest save replaces
 * earlier ones. queryUserInfo also requires the stored time to match. removeUserInfo and
 * insertUserInfo let exceptions propagate, while save catches and prints them.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserInfoDatabase extends SQLiteOpenHelper {

	public UserInfoDatabase(Context context) {
		super(context, "sjgj5.db", null, 1);
	}

	public Cursor queryUserInfo(String linename, String time, String city,
			String lineud) {
		Cursor cursor;
		SQLiteDatabase db = this.getReadableDatabase();
		// The lookup key includes time, so an entry saved under a different time is not returned
		// even for the same line, city and direction.
		String sql = "select content from userinfo where linename=? and time=? and city=? and lineud=?";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(linename),
				String.valueOf(time), String.valueOf(city),
				String.valueOf(lineud) });

		return cursor;
	}

	public void removeUserInfo(String linename, String city, String lineud) {
		String sql = "delete from userinfo where linename=? and city=? and lineud=?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(linename),
				String.valueOf(city), String.valueOf(lineud) });
	}

	public void save(String linename, String time, String content,
			String city, String lineud) {
		try {
			// Delete comes first, and its key leaves out time, so saving with a new time replaces
			// the previous entry instead of adding a second one.
			removeUserInfo(linename, city, lineud);
			insertUserInfo(city, linename, time, content, lineud);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertUserInfo(String city, String linename, String time,
			String content, String lineud) {
		// Values go in schema order city, linename, time, content, lineud, which differs from this
		// method's parameter order and from save's.
		String sql = "insert into userinfo values(?,?,?,?,?)";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(city),
				String.valueOf(linename), String.valueOf(time),
				String.valueOf(content), String.valueOf(lineud) });
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE userinfo(city text,linename text,time text,content text,lineud text)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
