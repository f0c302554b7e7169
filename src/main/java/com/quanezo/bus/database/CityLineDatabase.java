/*
 * Wraps sjgj.db, which holds per-city transfer history in hclist, saved stations in zdlist,
 * searchable stations in zds, line numbers in lines and version rows in ver. Search methods pass
 * user text through escapeQuotes before building a LIKE pattern or exact match. They return
 * Cursors the caller must close. Write methods wrap one statement in try/catch and report failure
 * as false. addHistory deletes rows for the same line and city before inserting, but only when the
 * city already has history.
 */
package com.quanezo.bus.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityLineDatabase extends SQLiteOpenHelper {

	public CityLineDatabase(Context context) {
		// Schema version 1; onCreate builds all six tables the first time sjgj.db is created
		// through this helper.
		super(context, "sjgj.db", null, 1);
	}

	// 通过cityname获取城市的版本号
	public Cursor queryVersionByCity(String cityname) {
		// The returned Cursor covers every ver column, cityname and b1 to b4, and stays open for
		// the caller.
		return this.getReadableDatabase().rawQuery(
				"select * from ver  where cityname=?",
				new String[] { String.valueOf(cityname) });
	}

	// 添加换乘信息
	public boolean addHistory(String linename, String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only linename and city are inserted, matching the two-column hclist this helper creates.
		String sql = "insert into hclist(linename,city) values(?,?)";
		try {
			Cursor cursor = queryHcLinesByCity(city);
			// The delete runs only when the city already has hclist rows; a city with no history
			// goes straight to the insert.
			if (cursor.moveToNext()) {
				removeHcLine(linename, city);
			}
			db.execSQL(sql, new Object[] { String.valueOf(linename),
					String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 查询换乘
	public Cursor queryHcLinesByCity(String city) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from hclist  where city=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(city) });
		return cursor;
	}

	// 删除换乘
	public boolean removeHcLine(String linename, String city) {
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

	// 查询站点
	public Cursor queryZdListByCity(String city) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from zdlist  where city=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(city) });
		return cursor;
	}

	// 站点搜索
	public Cursor queryZdNamesLike(String q, String cityname) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Example: q "park" becomes the pattern "%park%", matching any zdname containing "park" in
		// the given city.
		String sql = "select zdname from zds  where cityname=? and zdname like ?";
		Cursor cursor = db.rawQuery(sql, new String[] {
				String.valueOf(cityname), "%" + escapeQuotes(q) + "%" });
		return cursor;
	}

	// 删除某城市站点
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

	// 添加站点
	public boolean addZdListEntry(String zdname, String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "insert into zdlist(zdname,city) values(?,?)";
		try {
			if (removeZdEntry(zdname, city)) {
				removeZdEntry(zdname, city);
			}
			db.execSQL(sql, new Object[] { String.valueOf(zdname),
					String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	//关键字过滤处理  
	public String escapeQuotes(String q){  
        // The pattern must match the whole string, so any input containing a quote, a semicolon or
        // "--" is replaced entirely by one space. For example, "a;b" becomes " " while "ab" comes
        // back unchanged. A null q throws NullPointerException from replaceAll.
        String regex=".*([';]+|(--)+).*";
        q = q.replaceAll(regex," ");//含 ' ; -- 的整个字符串替换为空格  
        
       return q;
    } 
	
	
	// 删除站点
	public boolean removeZdEntry(String zdname, String city) {
		boolean flag = true;
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from zdlist where zdname=? and city=?";
		try {
			db.execSQL(sql, new Object[] { String.valueOf(zdname),
					String.valueOf(city) });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	// 通过city查询lines
	public Cursor queryLineNames(String q, String cityname) {

		SQLiteDatabase db = this.getReadableDatabase();
		// group by lineno keeps one linename per lineno. The pattern matches only at the start: q
		// "12" gives "12%", which matches "12" and "125" but not "312".
		String sql = "select linename from lines  where cityname=? and linename like ? group by lineno";
		Cursor cursor = db.rawQuery(sql, new String[] {
				String.valueOf(cityname), escapeQuotes(q) + "%" });
		return cursor;
	}

	// 通过linename、cityname查询
	public Cursor queryLineNo(String linename, String cityname) {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select lineno from lines  where cityname=? and linename=?";
		Cursor cursor = db.rawQuery(sql, new String[] {
				String.valueOf(cityname), escapeQuotes(linename) });
		return cursor;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This hclist has only linename and city, unlike the three-column hclist in bus.db, and
		// this xl lacks lineno.
		db.execSQL("CREATE TABLE hclist(linename TEXT,city TEXT)");
		db.execSQL("CREATE TABLE zdlist(zdname TEXT,city TEXT)");
		db.execSQL("CREATE TABLE lines(lineno TEXT,linename TEXT,cityname TEXT)");
		db.execSQL("CREATE TABLE zds(zdname TEXT,lat TEXT,lng TEXT,cityname TEXT)");
		db.execSQL("CREATE TABLE xl(linename TEXT,xlstart TEXT,xlend TEXT,lineud TEXT,cityname TEXT)");
		db.execSQL("CREATE TABLE ver(cityname TEXT,b1 TEXT,b2 TEXT,b3 TEXT,b4 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
