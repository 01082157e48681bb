/*
 * Base for SQLite access: it defines three tables and a nested open helper that creates and seeds
 * them, and it gives subclasses Open/Close and a timestamp helper. Subclasses must set mCtx before
 * calling Open(), because the helper is built from it.
 */
package com.zenvetix.ch.gm.sanguo.blade.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBaseConfig {
	protected static final String DATABASE_UserScore_TABLENAME="UserScore";
	protected static final String DATABASE_Equipment_TABLENAME="Equipment";
	protected static final String DATABASE_AppConfig_TABLENAME="AppConfig";
	
	public static final int DATABASE_VERSION=1;		
	/**
	 * Score is the primary key, so each score value can be stored only once, and inserting a
	 * duplicate score is rejected.
	 */
	protected static final String DATABASE_UserScore_CREATE = "Create table " + DATABASE_UserScore_TABLENAME
			+ "(Score integer primary key,Cdate text not null)";
	protected static final String DATABASE_Equipment_CREATE = "Create table " + DATABASE_Equipment_TABLENAME
			+ "(ID integer primary key,TypeID  integer not null,Name  text not null,IsBuyed  integer not null,IsUseed  integer not null,Cdate text not null)";
	
	protected static final String DATABASE_AppConfig_CREATE="Create table " + DATABASE_AppConfig_TABLENAME
			+ "(ID integer primary key,isPlaySound integer not null,isVibrate integer not null,isRuned integer not null)";
	
	protected static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, GameConfig.bladeConfigRule.getSqliteDBName(), null, DATABASE_VERSION);
		}
		/**
		 * Runs when the database file is first created. It builds the tables and adds a score row
		 * of 0 with an empty date and an AppConfig row with sound and vibration on and isRuned
		 * off. It then adds an Equipment row for each purchasable item.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_UserScore_CREATE);
			db.execSQL(DATABASE_Equipment_CREATE);
			db.execSQL(DATABASE_AppConfig_CREATE);
			db.execSQL("insert into "+DATABASE_UserScore_TABLENAME+" values(0,'')");
			db.execSQL("insert into "+DATABASE_AppConfig_TABLENAME+" values(1,1,1,0)");
			// IDs keep counting across both loops: the five bosses get 1 to 5 with TypeID 1, then
			// the four paid knives get 6 to 9 with TypeID 2, and every one starts as not bought
			// and not in use.
			int index=1;
			for(EnumSolider ent:EnumSolider.values()){
				if(ent.CostScore()>0){
					db.execSQL("insert into "+DATABASE_Equipment_TABLENAME+" values("+index+",1,'"+ent.toString()+"',0,0,'')");
					index++;
				}
			}
			for(EnumKnife ent:EnumKnife.values()){
				if(ent.CostScore()>0){
					db.execSQL("insert into "+DATABASE_Equipment_TABLENAME+" values("+index+",2,'"+ent.toString()+"',0,0,'')");
					index++;
				}
			}
		}
		/**
		 * Any version change drops all three tables and rebuilds them, so stored scores, purchases
		 * and settings are lost.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        db.execSQL("Drop table if exists "+DATABASE_UserScore_TABLENAME);
	        db.execSQL("Drop table if exists "+DATABASE_Equipment_TABLENAME);
	        db.execSQL("Drop table if exists "+DATABASE_AppConfig_TABLENAME);
	        onCreate(db);
		}	
	}
	
	protected Context mCtx = null;//设置内容
	protected DatabaseHelper dbHelper;
	protected SQLiteDatabase db;	
	public void Open() throws SQLException {
		dbHelper = new DatabaseHelper(mCtx);
		db = dbHelper.getWritableDatabase();
	}
	/**
	 * Does nothing if Open() was never called, since dbHelper is still null then.
	 */
	public void Close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
	//获得当前时间格式 yyyy-MM-dd HH:mm:ss
	public String GetDateTime(){
		final SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}
}
