package com.zenvetix.ads.lib.interfaces;

/**
 * IPriorityAd
 * 
 *         广告优先级展示策略的基础实现
 * 
 *         在任何的广告池子中，总会有优先级排列的广告
 *         相应的，展示广告时，就需要有优先级参与控制
 *         运营方面会再给出一份广告排列的优先级，因此，自由优先级策略会比一般有的广告池设计更为复杂
 * 
 */
public interface IPriorityAd {
	/**
	 * Invalid Priority
	 */
	static final short INVALID_PRIORITY = -10;

	/**
	 * Return next higher priority AD from the list maintained.
	 * @return adPriority code or INVALID_PRIORITY
	 */
	public short getHigherPriorityAdId();
	/**
	 * Return the highes priority AD from the list maintained.
	 * @return adPriority code or INVALID_PRIORITY
	 */
	public short getHighestPriorityAdId();
	/**
	 * Return priority code for this Ad.
	 * @return adPriority code or INVALID_PRIORITY
	 */
	public short getThisAdsPriorityCode(short adId);
	
	/**
	 * 按照优先级展示本广告池子里该广告位的所有广告
	 * @param adPlaceID 广告位id
	 */
	public void showPriorityAds(short adPlaceID);
}
