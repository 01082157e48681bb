/*
 * Reads and updates the single AppConfig row with ID 1, which stores sound, vibration and a
 * has-run flag as 0/1 integers. Each method opens the inherited connection, runs one statement and
 * closes it in finally, and any exception is swallowed.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.ch.gm.sanguo.blade.data.DataBaseConfig;

public class AppConfigRule extends DataBaseConfig {

	public AppConfigRule(Context context) {
		this.mCtx = context;
	}
	public AppConfigRule(Context context, SQLiteDatabase dbtmp) {
		this.mCtx = context;
		this.db=dbtmp;
	}
	
	/**
	 * The result order is {isPlaySound, isVibrate, isRuned}. It is {false, false, true} when no
	 * row exists and {true, true, false} on any exception, and finally still runs Close.
	 */
	public boolean[] GetAppConfig() {
		boolean isPlaySound=false;
		boolean isVibrate=false;
		boolean isRuned=true;
		try {
			Open();
			String sql = "select isPlaySound,isVibrate,isRuned from AppConfig where ID=1 ";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()&&!cursor.isAfterLast()) {
				isPlaySound=cursor.getInt(0)==1;
				isVibrate=cursor.getInt(1)==1;
				isRuned=cursor.getInt(2)==1;
			}
			cursor.close();
		} catch (Exception e) {
			return new boolean[]{true,true,false};
		} finally {
			Close();
		}
		return new boolean[]{isPlaySound,isVibrate,isRuned};
	}
	
	public void ChangePlaySound(boolean isPlay) {
		try {
			Open();
			String sql = "update AppConfig set isPlaySound=%s where ID=1";
			sql=String.format(sql, isPlay?1:0);
			db.execSQL(sql);
		} catch (Exception e) {
			return;
		} finally {
			Close();
		}
	}
	
	public void ChangeVibrate(boolean isVibrate) {
		try {
			Open();
			String sql = "update AppConfig set isVibrate=%s where ID=1";
			sql=String.format(sql, isVibrate?1:0);
			db.execSQL(sql);
		} catch (Exception e) {
			return;
		} finally {
			Close();
		}
	}
	
	/**
	 * This only ever sets the flag to 1; nothing here clears it.
	 */
	public void ChangeisRuned() {
		try {
			Open();
			String sql = "update AppConfig set isRuned=1 where ID=1";
			db.execSQL(sql);
		} catch (Exception e) {
			return;
		} finally {
			Close();
		}
	}
	
}
