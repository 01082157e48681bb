package com.zenvetix.ch.gm.sanguo.blade.entity;

/**
 * Advertising and sharing actions the game calls on its host.
 */
public interface IAdMob {

	//显示广告
	public void showAd();
    //隐藏广告
	public void hideAd();
	//销毁所有广告
	public void destoryAllAds();
	//显示更多游戏
	public void showMoreGame();
	//分享
	public void shareGame();
}
