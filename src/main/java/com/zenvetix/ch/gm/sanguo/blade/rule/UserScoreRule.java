/*
 * Reads and updates the player's score and the bought flag of equipment in a SQLite database,
 * using the Open, db and Close members inherited from DataBaseConfig. Each method opens, runs its
 * statements and calls Close in a finally block.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.ch.gm.sanguo.blade.data.DataBaseConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.UserScoreInfo;

public class UserScoreRule extends DataBaseConfig {

	public UserScoreRule(Context ctx) {
		mCtx = ctx;
	}

	public UserScoreRule(Context ctx, SQLiteDatabase dbtmp) {
		mCtx = ctx;
		db = dbtmp;
	}

	public void SaveScore(UserScoreInfo value) {
		try {
			Open();
			// With no WHERE clause, every row of UserScore is set; exceptions are swallowed, so
			// the caller gets no signal of failure.
			db.execSQL("update UserScore set Score=" + value.getScore() + " ,Cdate=\'\'");
		} catch (Exception ex) {
		} finally {
			Close();
		}
	}

	public int GetScore() {
		int result = 0;
		try {
			Open();
			Cursor c = db.rawQuery("select score from UserScore", null);
			if (c != null) {
				if (c.moveToFirst()) {
					result = c.getInt(0);
					// A stored 12000000 is returned as 9999999, while exactly 10000000 passes
					// unchanged; any exception returns 0.
					if (result > 10000000) {
						result = 9999999;
					}
				}
			}
			c.close();
		} catch (Exception ex) {
		} finally {
			Close();
		}
		return result;
	}

	public boolean BuyEquipment(int id, int buyScore) {
		try {
			Open();
			// Returns false on any exception and true otherwise, and Close runs in both cases.
			db.execSQL("update UserScore set Score=Score-" + buyScore);

			db.execSQL("update Equipment set IsBuyed=1 ,Cdate=\'\' where ID= " + id);
		} catch (Exception ex) {
			return false;
		} finally {
			Close();
		}
		return true;
	}

	public boolean BuyEquipmentMoney(int id) {
		try {
			Open();
			db.execSQL("update Equipment set IsBuyed=1 ,Cdate=\'\' where ID= " + id);
		} catch (Exception ex) {
			return false;
		} finally {
			Close();
		}
		return true;
	}
}
