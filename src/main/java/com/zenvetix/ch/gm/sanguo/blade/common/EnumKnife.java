/*
 * Knife types, each with a level value, purchase prices in score, money and RMB, an orange reward
 * count and a purchase ID string. The database setup adds one Equipment row for each knife whose
 * score cost is above zero, so the free Knife gets no row.
 */
package com.zenvetix.ch.gm.sanguo.blade.common;

public enum EnumKnife {
	
	Knife(1),KnifeIce(1,10000,0.99f,1,10,"ice_blade"),KnifeFire(1,10000,1.29f,1,10,"fire_blade"),KnifePoison(1,10000,1.29f,1,10,"poison_blade"),KnifeDeath(2,10000,1.29f,1,10,"death_blade");
	//小刀列表：Knife 普通 
	//1级：普通，冰，火，毒
	//2级：死亡
	private final int value;
	private final float costMoney;
	private final int costScroe;
	
	private final float chinaMoney;
	private final int costOrange;
	private final String costGoogleID;
	
	/**
	 * Used only by Knife: all prices and the reward are zero, and the ID is an empty string.
	 */
	private EnumKnife(int value) {
		 this.value=value;
		 this.costMoney=0;
		 this.costScroe=0;		 
		 this.costGoogleID="";
		 this.costOrange=0;
		 this.chinaMoney=0;
	}
	/**
	 * The argument order differs from the field order: score cost, money, RMB, orange count, then
	 * ID.
	 */
	private EnumKnife(int value,int costScroe,float costMoney,float chinaMoney,int costOrange,String costGoogleID) {
		this.value=value;
		this.costMoney=costMoney;
		this.costScroe=costScroe;	
		this.costGoogleID=costGoogleID;
		this.chinaMoney = chinaMoney;
		this.costOrange=costOrange;
	}	
	public int value(){
		return value;
	}
	//获得需要的积分
	public int CostScore(){
		return this.costScroe;
	}
	//获得需要的金额
	public float CostMoney(){
		return this.costMoney;
	}
	//获得人民币金额，0则表示不收费
	public float CostRMB(){
		return this.chinaMoney;
	}
	//奖励多少圆子
	public float getCostOrange(){
		return this.costOrange;
	}
	//获得谷歌需要购买的ID
	public String costGoogleID(){
		return this.costGoogleID;
	}
}
