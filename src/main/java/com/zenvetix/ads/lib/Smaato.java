/*
 * Wraps a Smaato banner view as one ad source for the pool. init creates the banner and copies the
 * static settings onto it: ad space and publisher ids, timer frequency, auto refresh and animation
 * type. It then attaches the listener. fetch starts an asynchronous banner load. The result
 * arrives later through the listener, which reports success or failure to the pool under getAdId.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.AdListener;
import com.smaato.SOMA.ErrorCode;
import com.smaato.SOMA.SOMABanner;
import com.smaato.SOMA.SOMAReceivedBanner;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class Smaato extends AbstractAdView {

	public static final String TAG = "SMAATO"; // debug using logcat key
	/**
	 * These ids are copied onto the banner in init, so they must be set first.
	 */
	public static int PUBLISHER_ID;
	public static int ADSPACE_ID;
	public static short PRIORITY = -1;
	public static int FETCHTIMES = 0;
	public static SOMABanner.AnimationType ANIMATION_TYPE = SOMABanner.AnimationType.FADE_IN_ANIMATION;
	/**
	 * By default auto refresh is off and the timer frequency is 0. Both are read only in init.
	 */
	public static boolean AUTO_REFRESH = false;
	public static int TIMER_FREQUENCY = 0;
	
	public Smaato(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen) {
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = fullScreen;
	}

	public final short getAdId() {
		return IAdView.SMAATO;
	}

	public void init() {
		_adView = new SOMABanner(_context);
		((SOMABanner)_adView).setAdSpaceId(ADSPACE_ID);
		((SOMABanner)_adView).setPublisherId(PUBLISHER_ID);
		// enable/disable auto refresh.
		((SOMABanner)_adView).setTimerFQ(TIMER_FREQUENCY);
		((SOMABanner)_adView).setAutoRefresh(AUTO_REFRESH);
		((SOMABanner)_adView).setAnimationType(ANIMATION_TYPE);

		((SOMABanner)_adView).addAdListener(SMAATO_VIEWLISTENER); //for events when fetching ads failed or succeeded.
	}

	public boolean fetch() {
		return super.fetch(new Runnable() {

			// The load is asynchronous, so the pool hears the outcome through the listener, not
			// from this call.
			public void run() {
				((SOMABanner)_adView).asyncLoadNewBanner();
				Log.i("Ads", "Smaato: AD requested ...");
			}
		});
	}

	private final AdListener SMAATO_VIEWLISTENER = new AdListener() {

		// The received banner is not used here, and the pool is told only which source succeeded.
		public void onReceiveAd(AdDownloader arg0, SOMAReceivedBanner arg1) {
			_adPoolAPI.onReceiveAd(getAdId());
		}

		// The error code is dropped, so every failure looks the same to the pool.
		public void onFailedToReceiveAd(AdDownloader arg0, ErrorCode arg1) {
			_adPoolAPI.onFailToReceiveAd(getAdId());
		}
	};
}
