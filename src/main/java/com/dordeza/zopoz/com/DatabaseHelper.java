package com.dordeza.zopoz.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	// The Android's default system path of your application database
	private String DB_PATH;

	/**
	 * The asset copied in and the file on the device share this name.
	 */
	private static String DB_NAME = "Datalar.db";

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	// constructor
	public DatabaseHelper(Context context) {
		// Version 1 with empty onCreate/onUpgrade, so all tables come only from the copied asset.
		super(context, DB_NAME, null, 1);
		this.myContext = context;

		// This path must match where SQLiteOpenHelper creates DB_NAME. The file check, the copy
		// and every openDatabase call use it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	private boolean checkDataBase() {

		File dbFile = new File(DB_PATH + DB_NAME);
		// Only existence is checked, so an existing file is never replaced by the asset again.
		return dbFile.exists();

	}

	// Copies your database from your local assets-folder to the just created
	// empty database in the system folder,
	// from where it can be accessed and handled.
	// This is done by transferring a bytestream.
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. The loop also stops on 0.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public Cursor getPagesByCategory(int id) {
		// Queries share one read-only connection to the file at DB_PATH, opened outside the
		// helper, so prepareDatabase must have run first.
		if (myDataBase == null) {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		}
		String query = "SELECT * FROM veriler where katid=" + id;
		Cursor c = myDataBase.rawQuery(query, null);

		return c;
	}

	public Cursor getPageAt(int catid, int page) {
		if (myDataBase == null) {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		}
		String query = "SELECT * FROM veriler where katid=" + catid
				+ " order by _id asc LIMIT " + (page - 1) + ",1";
		Cursor c = myDataBase.rawQuery(query, null);

		return c;
	}

	public void prepareDatabase() {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database
			this.getReadableDatabase();
			this.close();
			// getReadableDatabase runs first so the databases directory and an empty file exist,
			// and the copy then overwrites that file once the helper's connection is closed.
			try {

				copyDataBase();

			} catch (IOException e) {

				// Failure is raised as an Error, which callers do not catch.
				throw new Error("Error copying database");

			}
		}
	}

	public void updateCounter(String degisti) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("kac", degisti);

		// Only row _id 1 of "sayac" is updated. "kac" holds strings like "2" or "3", compared with
		// equals in AdimDetay.
		db.update("sayac", values, "_id='1'", null);
		db.close();
	}

	/*
	 * Va kategorilere onlar gerekeceği için
	 */
	public Cursor getCategories() {
		if (myDataBase == null) {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		}

		String query = "SELECT * FROM kategori order by _id asc";

		Cursor c = myDataBase.rawQuery(query, null);

		return c;
	}

	public Cursor getCounter() {
		if (myDataBase == null) {
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		}

		String query = "SELECT * FROM sayac where _id=1";

		Cursor c = myDataBase.rawQuery(query, null);

		return c;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
