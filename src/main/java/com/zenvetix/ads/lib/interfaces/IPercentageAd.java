package com.zenvetix.ads.lib.interfaces;

/**
 * IPercentageAd
 * 
 *         按照百分比展示广告
 * 
 *         可能在不同的业务模块里面会出现各种需要按照百分比展示广告的需求
 * 
 */
public interface IPercentageAd {
	/**
	 * 显示指定百分比的广告
	 * @param adPlaceID 广告位id
	 * @param reqInt interval of consecutive requests in ms
	 */
	public void showPercentAds(short adPlaceID, int reqInt);
}
