/*
 * Copies two raw resources, R.raw.sjgj and R.raw.dtsj, byte for byte into the app's database
 * folder as sjgjew.db and dtsj.db, overwriting any file already there. The folder comes from
 * getDatabasePath in the constructor, so the copies land where SQLiteOpenHelper subclasses opened
 * under those names look. DtLineDatabase and TimeDifferenceDatabase have empty onCreate methods,
 * so the copy must exist before they open the files.
 */
package com.quanezo.bus.database;

import android.content.Context;

import com.quanezo.bus.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseCopier {

	/**
	 * The same names are passed as literals to SQLiteOpenHelper by DtLineDatabase and
	 * TimeDifferenceDatabase.
	 */
	public static String sjgjewDbName = "sjgjew.db";
	public static String dtsjDbName = "dtsj.db";

	/**
	 * The app's database folder (from Context.getDatabasePath). Files are written straight there.
	 */
	private String databaseDir;
	Context context;

	public DatabaseCopier(Context context) {
		this.context = context;
		// getParent drops the file name, so a path ending in /databases/sjgjew.db gives
		// /databases; the appended slash lets file names be concatenated directly.
		databaseDir = context.getDatabasePath(sjgjewDbName).getParent() + "/";
	}

	public void copySjgjewDatabase() {
		String databaseName = databaseDir + sjgjewDbName;
		File file = new File(databaseDir);
		if (!file.exists()) {
			file.mkdir();
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(databaseName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		InputStream is = context.getResources().openRawResource(R.raw.sjgj);
		// Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop, and only
		// the count bytes actually read are written.
		byte[] buffer = new byte[8192];
		int count = 0;

		try {
			while ((count = is.read(buffer)) > 0) {

				outputStream.write(buffer, 0, count);
				outputStream.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			is.close();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as copySjgjewDatabase, using R.raw.dtsj and dtsj.db.
	 */
	public void copyDtsjDatabase() {
		String databaseName = databaseDir + dtsjDbName;
		File file = new File(databaseDir);
		if (!file.exists()) {
			file.mkdir();
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(databaseName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		InputStream is = context.getResources().openRawResource(R.raw.dtsj);
		byte[] buffer = new byte[8192];
		int count = 0;

		try {
			while ((count = is.read(buffer)) > 0) {

				outputStream.write(buffer, 0, count);
				outputStream.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			is.close();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
