package com.zenvetix.ads.lib.interfaces;

import com.zenvetix.ads.lib.AdPlacer;

/**
 * IAdPoolControl
 * 
 *         自由配置广告控制器实现
 * 
 *         1、广告释放策略的控制
 *         2、广告扩展功能的初始化
 * 
 *         You could modify the pool's power via this interface. 
 */
public interface IAdPoolControl {
	/**
	 * Invalid ad place id
	 */
	static final short INVALID_AD_PLACEHOLDERID = -8; 

	/**
	 * Initialize pool
	 * 
	 * 初始化整个池子 
	 */
	public void initAdViews();
	/**
	 * Add an IAdView under the given ad id, with the given priority.
	 * @param adId
	 * @param adView
	 * @param priority
	 */
	public void addAdView(short adId, IAdView adView, short priority);
	/**
	 * Add an IAdView under the given ad id.
	 * @param adId
	 * @param adView
	 */
	public void addAdView(short adId, IAdView adView);
	/**
	 * Add a ad position to the pool
	 * @param adPlaceID
	 */
	public void addAdPlace(short adPlaceID);
	
	/**
	 * Place ids are shorts, and INVALID_AD_PLACEHOLDERID (-8) marks an id that names no position.
	 */
	public AdPlacer getAdPlace(short adPlaceID);
	/**
	 * 尝试获取/生成该ID对应的广告
	 * @param adId
	 * @return
	 */
	public IAdView getAdView(short adId);
	
	/**
	 * 在该广告位，随机展示{限定条件}的广告
	 * @param adPlaceID 广告位ID
	 * 
	 */
	public void showAds(short adId, short adPlaceID);
	/**
	 * 在该广告位，随机展示一些广告
	 * @param adPlaceID
	 * @param reqInt interval of consecutive requests in ms
	 */
	public void showRandAds(short adPlaceID, int reqInt);
	/**
	 * 在该广告位，顺序展示一些广告
	 * @param adPlaceID
	 * @param reqInt interval of consecutive requests in ms
	 */
	public void showSeqAds(short adPlaceID, int reqInt);
	/**
	 * 展示该广告位优先级最高的广告
	 */
	public void showHighestPriorityAds(short adPlaceID);
	
	/**
	 * This ad has been put onto Ad stage and will be viewed.
	 */
	public void onReceiveAd(short adID); 
	/**
	 * Need hide this ad for fetch another new ad.
	 */
	public void onFailToReceiveAd(short adID);
	/**
	 * This is a monitor for the networks which have no availble ads to display.
	 */
	public void onNoAvailableNetwork(short adID);
	/**
	 * This ad has been clicked.
	 */
	public void onClickAd(short adID);
	/**
	 * Stop the repeating ad requests.
	 */
	public void destoryAllAds();	
	/**
	 * Hide all the ads.
	 */
	public void hideAllAds();	
	
	/**
	 * Do anything you like after a hidden ad has been completely displayed. 
	 */
	public void MM_adCachingCompleted();
	/**
	 * Do anything you like after a ad request is started.
	 */
	public void MM_adRequestIsCaching();
	/**
	 * The following events come from the MM ad network.
	 */
	public void MM_adOverlayLaunched();
	/**
	 * Event from the MM ad network, like the three MM callbacks above.
	 */
	public void MM_adClickedToOverlay();
	
	/**
	 * Mobclix network events. This is the only event in the interface that returns a value to its
	 * caller.
	 */
	public boolean mobclix_onOpenAllocationLoad();	
	public void mobclix_onCustomAdTouchThrough();
	
	/**
	 * InMobi network events, with one method per event.
	 */
	public void inmobi_onShowAdScreen();
	public void inmobi_onDismissAdScreen();
	public void inmobi_onInvalidRequest();
	public void inmobi_onInternalError();
	
	/**
	 * AdMob network events. The invalid-request and internal-error pair mirrors the InMobi pair
	 * above.
	 */
	public void admob_onInvalidRequest();
	public void admob_onInternalError();
	public void admob_onPresentScreen(); 
	public void admob_onLeaveApplication();	
	
	
}
