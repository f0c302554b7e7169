/*
 * Stores bus line records in table xl and transfer entries in table hclist of the local SQLite
 * file bus.db, creating six tables the first time the file is made. Query methods return open
 * Cursors that the caller must close. Each write method runs one parameterized statement and turns
 * any thrown exception into a false return. addXlEntry and saveLine first check whether the city
 * has any hclist rows and, if so, delete matching ones through removeHcLine before inserting.
 * onUpgrade is empty, so the schema stays as onCreate built it at version 1.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BusLineDatabase extends SQLiteOpenHelper {

	public BusLineDatabase(Context context) {
		// Version 1 with a null CursorFactory; SQLiteOpenHelper calls onCreate only when bus.db
		// does not yet exist on first open.
		super(context, "bus.db", null, 1);
	}
	
	
	// 查询线路
	public Cursor queryXlByCity(String cityname) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from xl  where cityname=?";
		// String.valueOf turns a null city into the text "null", so a null argument matches rows
		// whose cityname is literally "null" instead of throwing.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(cityname) });
		return cursor;
	}

	public Cursor queryXlLine(String cityname, String linename, String lineud) {
		SQLiteDatabase db = this.getReadableDatabase();
		// A line is keyed by city, name and lineud, the same key deleteLine deletes by.
		String sql = "select * from xl  where cityname=? and linename=? and lineud=?";
		Cursor cursor = db.rawQuery(sql, new String[] {
				String.valueOf(cityname), String.valueOf(linename),
				String.valueOf(lineud) });
		return cursor;
	}

	// 删除换乘
	public boolean removeHcLine(String linename, String city) {
		// flag stays true when the delete matches no rows; only an exception thrown by execSQL
		// makes it false.
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from hclist where linename=? and city=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(linename),
					String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 添加线路
	public boolean addXlEntry(String linename, String lineno, String xlstart,
			String xlend, String lineud, String cityname) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		// Six positional placeholders fill xl in the column order onCreate declares: linename,
		// lineno, xlstart, xlend, lineud, cityname.
		String sql = "insert into xl values(?,?,?,?,?,?)";
		try {
			Cursor cursor = queryHcByCity(cityname);
			// moveToNext is true only when the city has at least one hclist row; only then is
			// removeHcLine run for this linename.
			if (cursor.moveToNext()) {
				removeHcLine(linename, cityname);
			}
			db.execSQL(sql, new Object[] { String.valueOf(linename),
					String.valueOf(lineno), String.valueOf(xlstart),
					String.valueOf(xlend), String.valueOf(lineud),
					String.valueOf(cityname) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 删除某城市线路
	public boolean clearAll(String cityname) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes every xl row of the city whatever its line or direction, unlike deleteLine,
		// which also matches linename and lineud.
		String sql = "delete from xl where cityname=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(cityname) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 删除线路
	public boolean deleteLine(String linename, String cityname, String lineud) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from xl where linename=? and cityname=? and lineud=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(linename),
					String.valueOf(cityname), String.valueOf(lineud) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 查询换乘
	public Cursor queryHcByCity(String city) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from hclist  where city=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(city) });
		return cursor;
	}

	// 添加换乘
	public boolean saveLine(String lineno, String linename, String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		// Columns are named explicitly and match the three-column hclist that onCreate creates in
		// this file.
		String sql = "insert into hclist(lineno,linename,city) values(?,?,?)";
		try {
			Cursor cursor = queryHcByCity(city);
			if (cursor.moveToNext()) {
				removeHcLine(linename, city);
			}
			Cursor cursor2 = queryHcByCity(city);
			if (cursor2.moveToNext()) {
				removeHcLine(lineno, city);
			}
			db.execSQL(sql, new Object[] { String.valueOf(lineno),
					String.valueOf(linename), String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 删除某城市换乘
	public boolean removeHcByCity(String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from hclist where city=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Six tables are created, but the methods here read and write only xl and hclist.
		db.execSQL("CREATE TABLE hclist(lineno TEXT,linename TEXT,city TEXT)");
		db.execSQL("CREATE TABLE zdlist(zdname TEXT,city TEXT)");
		db.execSQL("CREATE TABLE lines(lineno TEXT,linename TEXT,cityname TEXT)");
		db.execSQL("CREATE TABLE zds(zdname TEXT,lat TEXT,lng TEXT,cityname TEXT)");
		db.execSQL("CREATE TABLE xl(linename TEXT,lineno TEXT,xlstart TEXT,xlend TEXT,lineud TEXT,cityname TEXT)");
		db.execSQL("CREATE TABLE ver(cityname TEXT,b1 TEXT,b2 TEXT,b3 TEXT,b4 TEXT)");
	}

	/**
	 * Empty, so raising the version in the constructor would leave existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
