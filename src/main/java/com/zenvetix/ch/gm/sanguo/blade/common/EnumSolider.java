/*
 * Enemy unit types, each with a life value, the score it gives and a wait in seconds. The five
 * boss entries also carry purchase prices, an orange reward and an ID string, while the other
 * units keep zeros. DataBaseConfig adds an Equipment row of type 1 for each boss, since only
 * bosses have a positive score cost.
 */
package com.zenvetix.ch.gm.sanguo.blade.common;

public enum EnumSolider {
	People(1,0,3),Solider(1,1,2),CaptainSoldier(1,15,2),LieutenantSoldier(2,25,3),GeneralSoldier(4,40,3),
	ZhugeliangBoss(4,60,3,20000,0.99f,2f,20,"kongming"),HawaiiBeautyBoss(4,60,3,20000,1.29f,2f,20,"hawaiibeauty"),OptimusPrimeBoss(4,60,3,20000,1.29f,2f,20,"boss"),HornetBoss(4,60,3,20000,1.29f,2f,20,"yellowbee"),JackCaptainBoss(4,60,3,20000,1.29f,2f,20,"captionjack");
	private final int lieftValue;
	private final int score;
	private final float waitSecond;
	private final int costScroe;
	private final float costMoney;
	private final String costGoogleID;
	//人民币渠道版本：
	private final float chinaMoney;
	//圆子
	private final int costOrange;
	
	/**
	 * Constructor for the free units: all costs are zero and the ID is empty, so CostRMB() returns
	 * 0 for them, which marks them as not charged.
	 */
	EnumSolider(int lieftValue, int score,float waitSecond) {
		 this.lieftValue=lieftValue;
		 this.score=score;
		 this.waitSecond = waitSecond;
		
		 this.costScroe=0;
		 this.costMoney=0;
		 this.costGoogleID="";
		 this.chinaMoney=0;
		 this.costOrange=0;
	}
	/**
	 * Constructor for the bosses; for example, ZhugeliangBoss gets life 4, score 60, wait 3, score
	 * cost 20000, money 0.99, RMB 2 and an orange count of 20.
	 */
	EnumSolider(int lieftValue, int score,float waitSecond,int costScroe,float costMoney,float chinaMoney,int costOrange,String costGoogleID) {
		this.lieftValue=lieftValue;
		this.score=score;
		this.waitSecond = waitSecond;
		
		this.costScroe=costScroe;
		this.costMoney=costMoney;
		this.costGoogleID=costGoogleID;
		this.chinaMoney=chinaMoney;
		this.costOrange=costOrange;
	}
	public int lieftValue(){
		return this.lieftValue;
	}
	public int Score(){
		return this.score;
	}
	public float WaitSecond(){
		return this.waitSecond;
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
