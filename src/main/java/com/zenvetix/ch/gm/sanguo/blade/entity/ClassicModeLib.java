/*
 * Describes one classic-mode setup: a count, a time type and the list of soldier kinds it uses.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumTimeType;

import java.util.ArrayList;
import java.util.Collections;

public class ClassicModeLib {
	//刀数
	private int soliderCount;
	//时间
	private EnumTimeType enumTimeType;
	//兵的类型
	private ArrayList<EnumSolider> soliders;
	
	public ClassicModeLib(int  tmpsoliderCount, EnumTimeType tmpenumTimeType,EnumSolider[] tmpsoliders){
		soliderCount=tmpsoliderCount;
		enumTimeType=tmpenumTimeType;
		soliders=new ArrayList<EnumSolider>();
		// The array's elements are copied into a new list, so later changes to the caller's array
		// do not reach this object; a null array throws here.
		Collections.addAll(soliders, tmpsoliders);
	}
	
	public int getSoliderCount() {
		return soliderCount;
	}
	public EnumTimeType getEnumTimeType() {
		return enumTimeType;
	}
	public ArrayList<EnumSolider> getSoliders() {
		return soliders;
	}
	public void setSoliderCount(int soliderCount) {
		this.soliderCount = soliderCount;
	}
	public void setEnumTimeType(EnumTimeType enumTimeType) {
		this.enumTimeType = enumTimeType;
	}
	/**
	 * Stores the given list itself, without the copy the constructor makes.
	 */
	public void setSoliders(ArrayList<EnumSolider> soliders) {
		this.soliders = soliders;
	}

}
