/*
 * Stores and pages through received messages in ynboc_message. Each call opens its own helper on
 * the current activity's context and closes the cursor and database in finally. Errors are only
 * printed: reads return null and writes return false.
 */
package com.draneza.yntour.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draneza.yntour.model.GoPushInfo;
import com.draneza.yntour.model.Page;
import com.draneza.yntour.popup.AppUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class MessageDao {
	
	/**
	 * pageNo is 1-based with a fixed page size of 20, newest id first; pageNo 3 gives offset 40,
	 * rows 41–60. When the table is empty, the page returned carries cnt 0 and no list or page
	 * fields are set.
	 */
	public static Page<GoPushInfo> getMessages(int pageNo){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getReadableDatabase();
			//get totals
			cursor = db.rawQuery(
					"select count(*) as c from ynboc_message ", new String[] {});
			Page<GoPushInfo> page = new Page<GoPushInfo>();
			while(cursor.moveToNext()){
				int count = cursor.getInt(0);
				page.setCnt(count);
				if(count<=0){
					return page;
				}	
			}
			cursor.close();
			//get datas
			cursor = db.rawQuery(
					"select id,msg_type,msg_content,create_time from ynboc_message order by id desc limit ?,? " , new String[] {((pageNo-1)*20)+"","20"});
			List<GoPushInfo> messages = new ArrayList<GoPushInfo>();
			while(cursor.moveToNext()){
				long id = cursor.getLong(0);
				int type = cursor.getInt(1);
				String content = cursor.getString(2);
				String time = cursor.getString(3);
				// create_time is stored from a Timestamp's text. The first 19 characters keep the
				// date and time down to seconds and drop the fractional part.
				if(time!=null && time.length()>19){
					time = time.substring(0,19);
				}
				GoPushInfo info= new GoPushInfo();
				info.setId(id);
				info.setType(type);
				info.setContent(content);
				info.setTime(time);
				messages.add(info);
			}
			page.setList(messages);
			page.setPage(pageNo);
			page.setPage_size(20);
			return page;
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
	 * The timestamp is the device clock at insert time, overriding the column's default.
	 */
	public static boolean addMessage(int type,String content){
		SQLiteDatabase db = null;
		try {
			YnBocDbHelper dbHelper = new YnBocDbHelper(
					AppUtils.getCurrentActivity());
			db = dbHelper.getWritableDatabase();
			db.execSQL("insert into ynboc_message(msg_type,msg_content,create_time)values(?,?,?)",
					new Object[] { type,content,new Timestamp(System.currentTimeMillis()) });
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
