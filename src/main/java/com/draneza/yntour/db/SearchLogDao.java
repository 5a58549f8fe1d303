/*
 * Keeps distinct search keys in search_log and lists the most recent ones. Each method opens its
 * own database on the current activity's context and closes it in finally; errors are printed and
 * give null or false.
 */
package com.draneza.yntour.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draneza.yntour.popup.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchLogDao {
	
	/**
	 * Returns up to 30 keys, newest insert first, or an empty list when none exist.
	 */
	public static List<String> getSearchLogs(){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			cursor = db.rawQuery(
					"select skey from search_log order by inserttime desc limit 30", new String[] {});
			List<String> logs = new ArrayList<String>();
			while(cursor.moveToNext()){
				logs.add(cursor.getString(0));
			}
			cursor.close();
			return logs;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}
	
	/**
	 * A key already present returns false and its insert time is not refreshed, so repeating a
	 * search does not move it up the list. The class lock makes the count check and the insert one
	 * step for callers in this process.
	 */
	public static synchronized boolean addSearchKey(String key){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			cursor =  db.rawQuery(
					"select count(*) as c from search_log where skey=?", new String[] { key });
			while(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count > 0){
					return false;
				}
			}
			cursor.close();
			db.execSQL("insert into search_log(skey,inserttime)values(?,?)",
					new Object[] { key ,System.currentTimeMillis() });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return false;
	}
}
