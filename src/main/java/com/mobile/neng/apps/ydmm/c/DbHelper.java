/*
 * Opens the SQLite file ydmm.db at schema version 1 for subclasses. onCreate and onUpgrade do
 * nothing, so tables come from subclasses such as DownloadDao. readDatabase and writeDatabase
 * return the helper's database handles, which callers close after use.
 */
package com.mobile.neng.apps.ydmm.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库访问类
 * 
 */
public class DbHelper extends SQLiteOpenHelper {

	private static String databaseName = "ydmm.db";

	public DbHelper(Context context) {
		super(context, databaseName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 读取（操作）数据库
	 */
	protected final SQLiteDatabase readDatabase(){
		SQLiteDatabase db;
		db = this.getReadableDatabase();
		return db;
	}
	
	/**
	 * 写（操作）数据库
	 */
	protected final SQLiteDatabase writeDatabase(){
		SQLiteDatabase db;
		db = this.getWritableDatabase();
		return db;
	}
}
