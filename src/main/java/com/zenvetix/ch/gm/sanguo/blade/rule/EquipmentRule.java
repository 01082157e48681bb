/*
 * Reads and updates the Equipment table, whose rows carry a type ID, a name and 0/1 bought and
 * in-use flags. Type 1 names are read as EnumSolider constants and type 2 names as EnumKnife
 * constants. Each method opens the inherited connection, runs its statements and closes it in
 * finally.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.data.DataBaseConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.EquipmentInfo;

import java.util.ArrayList;

public class EquipmentRule  extends DataBaseConfig {

	public EquipmentRule(Context context) {
		this.mCtx = context;
	}
	public EquipmentRule(Context context, SQLiteDatabase dbtmp) {
		this.mCtx = context;
		this.db=dbtmp;
	}

	/**
	 * Returns every row of the given type, or only the rows read before an exception. The list is
	 * empty when no row matches.
	 */
	public ArrayList<EquipmentInfo> GetEquipment(int typeID) {
		ArrayList<EquipmentInfo> lst = new ArrayList<EquipmentInfo>();
		try {
			Open();
			String sql = "select ID,TypeID,Name,IsBuyed,IsUseed from Equipment where TypeID="+typeID  ;
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					EquipmentInfo equipmentInfo = new EquipmentInfo();
					equipmentInfo.setId(cursor.getInt(0));
					equipmentInfo.setTypeID(cursor.getInt(1));
					equipmentInfo.setName(cursor.getString(2));
					equipmentInfo.setIsBuyed(cursor.getInt(3));
					equipmentInfo.setIsUseed(cursor.getInt(4));
					lst.add(equipmentInfo);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			return lst;
		} finally {
			Close();
		}
		return lst;
	}


	public ArrayList<EnumSolider> GetEquipmentSolider() {
		ArrayList<EnumSolider> lst = new ArrayList<EnumSolider>();
		try {
			Open();
			String sql = "select Name from Equipment where TypeID=1 and IsBuyed=1 and IsUseed=1 "  ;
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					// valueOf throws if a stored name matches no EnumSolider constant exactly. The
					// catch then returns only the soldiers read so far.
					lst.add(EnumSolider.valueOf(cursor.getString(0)));
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			return lst;
		} finally {
			Close();
		}
		return lst;
	}
	
	/**
	 * Only the first matching row is used. The result stays Knife when no row is both bought and
	 * in use, or when the name is not a constant.
	 */
	public EnumKnife GetEquipmentKnife() {
		EnumKnife enumKnife=EnumKnife.Knife;
		try {
			Open();
			String sql = "select Name from Equipment where TypeID=2 and IsBuyed=1 and IsUseed=1 "  ;
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()&&!cursor.isAfterLast()) {
				enumKnife = EnumKnife.valueOf(cursor.getString(0));
			}
			cursor.close();
		} catch (Exception e) {
			return enumKnife;
		} finally {
			Close();
		}
		return enumKnife;
	}

	
	public boolean SetEquipmentUse(int typeID,int id, int useState) {
		
		boolean result = true;
		try {
			Open();
			String sql;
			// Type 1 rows are switched one at a time, so several soldiers can be in use together.
			// For other types, switching one on first clears the whole type, which leaves a single
			// row in use.
			if(typeID==1){
				sql = "update Equipment set IsUseed=%s where ID=%s";
				sql = String.format(sql, useState,id);
				db.execSQL(sql);
			}else{
				if(useState==1){
					sql = "update Equipment set IsUseed=0 where TypeID=" + typeID;
					db.execSQL(sql);
				}
				sql = "update Equipment set IsUseed=%s where TypeID=" + typeID + " and ID=" + id;
				sql = String.format(sql, useState);
				db.execSQL(sql);
			}
			
		} catch (Exception e) {
			// Returns false on any exception, and by then the clearing update may already have
			// run.
			result = false;
		} finally {
			Close();
		}
		return result;
	}
	


}
