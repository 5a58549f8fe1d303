/*
 * Creates the app's SQLite file at schema version 1 with four tables. They hold cached page JSON,
 * search history, received messages and zhan records, each used by its matching Dao class. CREATE
 * IF NOT EXISTS makes each statement harmless when the table already exists.
 */
package com.draneza.yntour.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class YnBocDbHelper extends SQLiteOpenHelper {

	public YnBocDbHelper(Context context) {
		super(context, "ynboc2.0.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// No key or unique constraint here; PageDataDao keeps one row per page by deleting before
		// it inserts.
		db.execSQL("CREATE TABLE IF NOT EXISTS data_info (page integer,json text,inserttime bigint)");
		
		// 搜索记录
		db.execSQL("CREATE TABLE IF NOT EXISTS search_log (skey varchar(128),inserttime bigint)");
		
		// 消息
		db.execSQL("CREATE TABLE IF NOT EXISTS ynboc_message(id integer primary key autoincrement,msg_type int, msg_content varchar(2000), create_time timestamp NOT NULL DEFAULT CURRENT_TIMESTAMP)");
		
		//站标签
		db.execSQL("CREATE TABLE IF NOT EXISTS ynboc_zhan(id integer primary key autoincrement,type varchar(1), usercode varchar(2000), businesscode varchar(2000))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
