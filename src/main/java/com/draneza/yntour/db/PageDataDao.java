/*
 * Caches JSON per page number in data_info with the insert time in milliseconds. Reads treat an
 * entry older than three minutes as absent. Each method opens and closes its own database on the
 * current activity's context and only prints errors: reads return null, writes return false.
 */
package com.draneza.yntour.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draneza.yntour.popup.AppUtils;

public final class PageDataDao {
	
	/**
	 * Only the first matching row is checked. A stale row returns null but stays in the table
	 * until the next save or delete. Example: a row saved 200000 ms ago exceeds 180000 ms, so the
	 * result is null; one saved 60000 ms ago returns its json.
	 */
	public static String getPageData(int page){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(
					"select json,inserttime from data_info where page=?",
					new String[] { page+""});
			while (cursor.moveToNext()) {
				long createTime = cursor.getLong(1);
				// 3分钟的缓存时间
				if (System.currentTimeMillis() - createTime > 180000) {
					return null;
				} else {
					return cursor.getString(0);
				}
			}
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
	
	public static boolean clearPageData(){
		SQLiteDatabase db = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			db.execSQL("delete from data_info", new Object[0]);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return false;
	}
	
	/**
	 * Deleting before inserting keeps at most one row per page. The class-level lock stops two
	 * saves in this process from interleaving their delete and insert.
	 */
	public static synchronized  boolean savePageData(int page,String json){
		SQLiteDatabase db = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			db.execSQL("delete from data_info where page=?",new Object[] {page});
			db.execSQL("insert into data_info(page,json,inserttime)values(?,?,?)",
					new Object[] { page,json,System.currentTimeMillis() });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return false;
	}
	
	public static boolean deletePageData(int page){
		SQLiteDatabase db = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			db.execSQL("delete from data_info where page=?", new Object[] {page});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return false;
	}
}
