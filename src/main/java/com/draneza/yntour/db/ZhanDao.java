/*
 * Saves and looks up zhan records in ynboc_zhan, opening and closing the database on the current
 * activity's context for each call; failures are only printed.
 */
package com.draneza.yntour.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.AppUtils;

public final class ZhanDao {

	public static void saveZhan(Zhan zhan) {
		SQLiteDatabase db = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			// No existence check is made, so saving the same type and businesscode again adds
			// another row. Callers get no signal if the insert fails.
			db.execSQL("insert into ynboc_zhan(type,usercode,businesscode) values(?,?,?)",
					new Object[] { zhan.getType(), zhan.getUsercode(), zhan.getBusinesscode() });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

	}

	//查找结果
	public static Zhan findZhan(Zhan zhan) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Zhan newZhan = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(AppUtils.getCurrentActivity());
			db = dbHelper.getReadableDatabase();
			// Matches on type and businesscode only; usercode is not compared. The first row the
			// query yields is returned. The result is null when nothing matches or an error
			// occurs.
			cursor = db.rawQuery("select * from ynboc_zhan where type = ?  and businesscode = ?",
					new String[] { zhan.getType(), zhan.getBusinesscode() });
			if (cursor.moveToNext()) {
				newZhan = new Zhan();
				newZhan.setId(cursor.getString(cursor.getColumnIndex("id")));
				newZhan.setType(cursor.getString(cursor.getColumnIndex("type")));
				newZhan.setUsercode(cursor.getString(cursor.getColumnIndex("usercode")));
				newZhan.setBusinesscode(cursor.getString(cursor.getColumnIndex("businesscode")));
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
		return newZhan;
	}
}
