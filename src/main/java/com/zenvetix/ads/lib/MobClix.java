/*
 * Wraps a Mobclix banner view as one ad source for the pool. init creates the view and attaches
 * the listener. fetch requests an ad and then sets the view's refresh time. The listener cancels
 * the view's ad in each load, click and touch-through handler before reporting to the pool. It
 * also answers the SDK's requests for keywords and a query string, drawing the keywords from the
 * shared keyword source one at a time.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class MobClix extends AbstractAdView {
	
	public static final String TAG = "MOBCLIX"; // debug using logcat key
    /**
     * Returned unchanged to the SDK from query(). When it is null, the SDK gets null.
     */
    public static String APPKEYS_SEPARATED_BY_COMMA;
    public static short PRIORITY = -1;
    public static int FETCHTIMES = 0;

	public MobClix(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen) {
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = fullScreen;
	}
	
	public final short getAdId() {
		return IAdView.MOBCLIX;
	}
	
	public void init() {
		_adView = new MobclixMMABannerXLAdView(_context);
		((MobclixMMABannerXLAdView)_adView).addMobclixAdViewListener(MOBCLIX_VIEWLISTENER);
	}
	
	public boolean fetch() {
		return super.fetch(new Runnable() {
			
			public void run() {
				((MobclixMMABannerXLAdView)_adView).getAd();
				((MobclixMMABannerXLAdView)_adView).setRefreshTime(1000L);
				Log.i("Ads", "Mobclix: AD requested ...");
			}
		});
	}
	
	private final MobclixAdViewListener MOBCLIX_VIEWLISTENER = new MobclixAdViewListener() {
		
		public void onAdClick(MobclixAdView view) {
			((MobclixMMABannerXLAdView)_adView).cancelAd();
			_adPoolAPI.onClickAd(getAdId());
		}
		
		// The error code is not inspected, so any failure reaches the pool as a failed fetch.
		public void onFailedLoad(MobclixAdView view, int errorCode) {
			((MobclixMMABannerXLAdView)_adView).cancelAd();
			_adPoolAPI.onFailToReceiveAd(getAdId());
		}
		
		public void onSuccessfulLoad(MobclixAdView view) {
			((MobclixMMABannerXLAdView)_adView).cancelAd();
			_adPoolAPI.onReceiveAd(getAdId());
		}
		
		// Each SDK call moves the keyword source on by one, so how often the SDK asks decides the
		// rotation.
		public String keywords() {
			if(getKeywords() != null) {
				String key = getKeywords().nextKeyword();
				Log.i(TAG, "MobClix: get next keyword = "+key);
				return key;
			}
			else {
				Log.i(TAG, "MobClix: Error, no keywords!");
				return null;
			}
		}
		
		public String query() {
			if(APPKEYS_SEPARATED_BY_COMMA != null) {
				Log.i(TAG, "MobClix: query: "+APPKEYS_SEPARATED_BY_COMMA);
				return APPKEYS_SEPARATED_BY_COMMA;
			}
			else {
				Log.i(TAG, "MobClix: NULL query :(");
				return null;
			}
		}

		// The pool's boolean answer is returned to the SDK as it stands, after the ad is
		// cancelled.
		public boolean onOpenAllocationLoad(MobclixAdView view, int errorCode) {
			((MobclixMMABannerXLAdView)_adView).cancelAd();
			return _adPoolAPI.mobclix_onOpenAllocationLoad();
		}

		public void onCustomAdTouchThrough(MobclixAdView view, String string) {
			((MobclixMMABannerXLAdView)_adView).cancelAd();
			_adPoolAPI.mobclix_onCustomAdTouchThrough();
		}
	};
}
