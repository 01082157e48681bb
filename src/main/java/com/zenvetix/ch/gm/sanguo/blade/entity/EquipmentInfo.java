/*
 * Represents one purchasable item, either a soldier kind or a knife, with bought and in-use flags
 * (0 or 1) and prices in several currencies. Prices have no setters: setName reads them from the
 * enum constant of the same name, so typeID must be set before name for the right enum to be used.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;

public class EquipmentInfo {

	//名称
	private String name;
	//类型 1为兵种，其他为刀
	private int typeID;
	//是否购买 0未购买 1购买
	private int  isBuyed;
	// 是否使用 0不使用 1使用
	private int isUseed;
	//添加日期
	private String cdate;
	
	private int costScore;
	
	private float costMoney;
	private float costOrange;
	
	private String costGoogleID;
	
	private float costRMB;
	
	private int id;
	
	
	public int getId() {
		return id;
	}	
	public int getTypeID() {
		return typeID;
	}

	public String getName() {
		return name;
	}

	public int getIsBuyed() {
		return isBuyed;
	}

	public int getIsUseed() {
		return isUseed;
	}

	public String getCdate() {
		return cdate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTypeID(int typeID) {
		this.typeID = typeID;
	}

	public void setName(String name) {
		// typeID 1 takes the costs from EnumSolider and any other value takes them from EnumKnife;
		// valueOf throws on a null name or one that is not a constant of that enum, and then no
		// field is changed.
		if(typeID==1)
		{
			EnumSolider es= EnumSolider.valueOf(name);
			costMoney=es.CostMoney();
			costScore=es.CostScore();
			costGoogleID=es.costGoogleID();
			costRMB=es.CostRMB();
			costOrange=es.getCostOrange();
		}
		else
		{
			EnumKnife ek=EnumKnife.valueOf(name);
			costMoney=ek.CostMoney();
			costScore=ek.CostScore();
			costGoogleID=ek.costGoogleID();
			costRMB=ek.CostRMB();
			costOrange=ek.getCostOrange();
		}
		this.name = name;
	}

	public void setIsBuyed(int isBuyed) {
		this.isBuyed = isBuyed;
	}

	public void setIsUseed(int isUseed) {
		this.isUseed = isUseed;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public int CostScore()
	{
		return costScore;
	}


	public float CostMoney() {
		return costMoney;
	}


	public String costGoogleID() {
		return costGoogleID;
	}
	
	public float CostRMB() {
		return costRMB;
	}
	public float getCostOrange() {
		return costOrange;
	}
	
}
