/*
 * Creates, opens and upgrades one local SQLite database holding the cygs_notepad table, through a
 * single shared helper object. Callers get the helper from getInstance. On a fresh install Android
 * calls onCreate to build the table, and when an older file is opened under version 3 it calls
 * onUpgrade to add the newer column. closeDB closes the database and drops the shared helper, so
 * the next getInstance builds a new one.
 */
package com.belrador.attractinvestmentnote.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	private static DbOpenHelper instance;
	/**
	 * Android compares this with the version stored in the file, so a file at version 2 opened
	 * here leads to onUpgrade(db, 2, 3).
	 */
	private final static int DATABASE_VERSION = 3;
	private final static String DATABASE_NAME = "cygsnoteapp.db";

	/**
	 * Version 1 and 2 databases lack this column; onCreate already includes it, so new installs never
	 * run this statement.
	 */
	private final String ADD_SOURCEENTERPRISE ="ALTER TABLE cygs_notepad ADD COLUMN sourceenterprise TEXT"; //企业来源字段

	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE cygs_notepad (" +
			"sid TEXT PRIMARY KEY, serversid TEXT, creatorsid TEXT, creatoruser TEXT, creatorusername TEXT, createtime TEXT, modifytime TEXT, enterprisename TEXT, enterprisecontactname TEXT, enterprisecontactphone TEXT, seedate TEXT, seeplace TEXT, " +
			"seepersonnel VARCHAR, ourpersonnel VARCHAR, ourpersonnelsid VARCHAR, ourdeptname VARCHAR, ourdeptsid VARCHAR, explanation VARCHAR, required TEXT, fileupload TEXT, "+
			"filepath VARCHAR, " +
			"enterpriselable VARCHAR, enterpriseplate VARCHAR, team VARCHAR, operation VARCHAR, business VARCHAR, scoredetails TEXT, "+
			"sourceenterprise TEXT, theme VARCHAR"+
			");";


	private DbOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			// The application context outlives any activity, so the static instance does not keep
			// a short-lived context alive.
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(USERNAME_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases at version 1 or 2 get the sourceenterprise column. Any other old version
        // passes through with no change.
        switch (oldVersion){
            case 1:
            case 2:
				db.execSQL(ADD_SOURCEENTERPRISE);
                break;
        }
	}

    public void closeDB() {
		if (instance != null) {
			try {
				// getWritableDatabase opens the file if it is not open yet; any failure is only
				// printed, and instance is still cleared.
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();  //关闭数据库操作
			} catch (Exception e) {
				e.printStackTrace();  //输出异常信息
			}
			instance = null;
		}
	}

}
