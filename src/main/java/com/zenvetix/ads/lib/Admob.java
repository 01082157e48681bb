/*
 * Wraps a Google AdView as one provider in the ad pool. The static fields are set before the pool
 * builds this view, and init must run before fetch, because fetch casts the view to AdView. Each
 * fetch sends a request with the next keyword. The listener passes every result back to the pool,
 * which either shows the ad or moves on to another provider.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class Admob extends AbstractAdView {

	// Admob specific attributes
	public static final String TAG = "ADMOB";
	public static String UNITID = null;
	public static AdSize TYPE = null;
	public static boolean ISDEBUGMODE = true;
	
	/**
	 * AdPool.configure registers this provider only when PRIORITY is 0 or more, so the default of
	 * -1 leaves it out; otherwise the value picks its slot in the priority array.
	 */
	public static short PRIORITY =-1;
	/**
	 * Passed to setFetchProbability; initAdViews then adds it to the percentage random picker.
	 */
	public static int FETCHTIMES = 0;

	public Admob(IAdPoolControl api, IKeyword keys, Activity context,
			boolean fullScreen) {
		super();

		this._adPoolAPI = api;
		this._keywords = keys;
		this._context = context;
		this._placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		this._fullScreen = fullScreen;
	}

	@Override
	public void init() {
		this._adView = new AdView(_context, TYPE, UNITID);
		((AdView) this._adView).setAdListener(ADMOB_VIEWLISTENER);
	}

	@Override
	public boolean fetch() {
		return super.fetch(new Runnable() {
			@Override
			public void run() {
				String theKeyword = _keywords.nextKeyword();
				// A null keyword sends no request and calls no pool callback, so the priority
				// fallback chain does not start.
				if (null == theKeyword) {
					Log.e(TAG, "AdMob: fetch error: null keyword!");
				} else {
					AdRequest req = new AdRequest();
					req.addKeyword(theKeyword);
					((AdView) _adView).loadAd(req);

					Log.i("Ads", "AdMob: AD requested ...");
				}
			}
		});
	}
	
	@Override
	public final short getAdId() {
		return IAdView.ADMOB;
	}

	private final AdListener ADMOB_VIEWLISTENER = new AdListener() {
		@Override
		public void onDismissScreen(Ad ad) {
			Log.d(TAG, "onDismissScreen()");
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
			Log.d(TAG, "onFailedToReceiveAd() with error = " + error.toString());

			// INTERNAL_ERROR and INVALID_REQUEST make the pool fetch this same provider again.
			// NO_FILL and NETWORK_ERROR both end in onFailToReceiveAd, which tries the next
			// priority. Any other code is only logged.
			if (error.equals(AdRequest.ErrorCode.INTERNAL_ERROR)) {
				_adPoolAPI.admob_onInternalError();
			} else if (error.equals(AdRequest.ErrorCode.INVALID_REQUEST)) {
				_adPoolAPI.admob_onInvalidRequest();
			} else if (error.equals(AdRequest.ErrorCode.NO_FILL)) {
				_adPoolAPI.onFailToReceiveAd(getAdId());
			} else if (error.equals(AdRequest.ErrorCode.NETWORK_ERROR)) {
				_adPoolAPI.onNoAvailableNetwork(getAdId());
			}
		}

		@Override
		public void onLeaveApplication(Ad ad) {
			Log.d(TAG, "onLeaveApplication()");
			_adPoolAPI.admob_onLeaveApplication();
		}

		@Override
		public void onPresentScreen(Ad ad) {
			Log.d(TAG, "onPresentScreen()");
			_adPoolAPI.admob_onPresentScreen();
		}

		@Override
		public void onReceiveAd(Ad ad) {
			Log.d(TAG, "onReceiveAd()");

			_adPoolAPI.onReceiveAd(getAdId());
		}
	};

}
