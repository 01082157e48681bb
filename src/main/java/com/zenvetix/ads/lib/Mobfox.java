/*
 * Wraps a MobFox banner view as one ad source for the pool. init picks TEST or LIVE mode from
 * ISDEBUGMODE and passes the unit id, location and animation flags to the view. It then attaches
 * the listener. fetch asks the view for its next ad. The listener reports clicks, failures,
 * successes and no-ad results to the pool under getAdId.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class Mobfox extends AbstractAdView {
	
	public static final String TAG = "MOBFOX"; // debug using logcat key
	/**
	 * This value and the flags below are read only in init. Changing them later does not affect a
	 * view that already exists.
	 */
	public static String UNITID;
	public static boolean ISDEBUGMODE = false;
	public static boolean INCLUDELOCATION = false;
	public static boolean ANIMATION = false;
	public static short PRIORITY = -1;
	public static int FETCHTIMES = 0;
	
	public Mobfox(IAdPoolControl api, IKeyword keys, Activity context, boolean isFullScreen) {
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = isFullScreen;
	}
	
	public final short getAdId() {
		return IAdView.MOBFOX;
	}
	
	public void init() {
		// With ISDEBUGMODE false, which is the default, the view is built in LIVE mode.
		if (ISDEBUGMODE)
			_adView = new MobFoxView(_context, UNITID, Mode.TEST, INCLUDELOCATION, ANIMATION);
		else
			_adView = new MobFoxView(_context, UNITID, Mode.LIVE, INCLUDELOCATION, ANIMATION);
		((MobFoxView)_adView).setBannerListener(MOBFOX_VIEWLISTENER);
	}
	
	public boolean fetch() {
		return super.fetch(new Runnable() {
			
			public void run() {
				((MobFoxView)_adView).loadNextAd();
				Log.i("Ads", "MobFox: AD requested ...");
			}
		});
	}
	
	private final BannerListener MOBFOX_VIEWLISTENER = new BannerListener() {

		public void adClicked() {
			_adPoolAPI.onClickAd(getAdId());
		}

		
		// The exception's details are dropped, and the pool sees only a failed fetch.
		public void bannerLoadFailed(RequestException requestException) {
			_adPoolAPI.onFailToReceiveAd(getAdId());
		}

		
		public void bannerLoadSucceeded() {
			_adPoolAPI.onReceiveAd(getAdId());
		}

		
		// No ad found is reported as no network, which the pool handles as it does a failed load.
		public void noAdFound()
		{
			_adPoolAPI.onNoAvailableNetwork(getAdId());
		}
		
	};
}
