/*
 * Wraps an InMobi banner view as one ad source for the ad pool. The constructor stores the pool
 * callback, the keyword source, the activity and the full-screen flag, and places the ad in the
 * bottom placeholder. init builds the view and a reusable request from the static settings and
 * attaches the listener. fetch sets the next keyword on that request and loads an ad. The listener
 * reports each SDK event to the pool, tagged with getAdId. init must run before fetch, because
 * fetch casts _adView and uses _adRequest.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

public class InMobi extends AbstractAdView {
	
	public static final String TAG = "InMobiAndroidSDK_3.0.1"; // debug using logcat key
    /**
     * Static and shared by every instance; it is read only when init builds the view, so it must
     * be set before init.
     */
    public static String APPID = null;
    public static int TYPE = 15; // 320x50 ad unit
    /**
     * Defaults to true, so requests run in test mode unless this is cleared before init.
     */
    public static boolean ISDEBUGMODE = true;
    public static short PRIORITY = -1;
    public static int FETCHTIMES = 0;
    
	/**
	 * Created once in init and reused on each fetch, which overwrites its keywords each time.
	 */
	private IMAdRequest _adRequest;

	public InMobi(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen) {
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = fullScreen;
	}
	
	public final short getAdId() {
		return IAdView.INMOBI;
	}
	
	public void init() {
		_adView = new IMAdView(_context, TYPE, APPID);
		_adRequest = new IMAdRequest();
        _adRequest.setTestMode(ISDEBUGMODE);
		
        ((IMAdView)_adView).setIMAdListener(INMOBI_VIEWLISTENER);
	}
	
	public boolean fetch() {
		return super.fetch(new Runnable() {
			
			public void run() {
				// A null keyword skips the load, so that fetch produces no listener event and no
				// pool callback.
				String theKeyword = _keywords.nextKeyword();
				if(theKeyword == null) Log.e(TAG, "InMobi: fetch error: null keyword!");
				else {
					// The keyword is set first and the request is then reattached, so the load
					// that follows uses the new keyword.
					_adRequest.setKeywords(theKeyword);
					((IMAdView)_adView).setIMAdRequest(_adRequest);
					((IMAdView)_adView).loadNewAd();
					Log.i("Ads", "InMobi: AD requested...");
				}
			}
		});
	}
	
	private IMAdListener INMOBI_VIEWLISTENER = new IMAdListener() {

		public void onShowAdScreen(IMAdView adView) {
			Log.i(TAG, "InMobi: on show ad screen!");
			_adPoolAPI.inmobi_onShowAdScreen();
		}
		
		public void onDismissAdScreen(IMAdView adView) {
			Log.i(TAG, "InMobi: on dismiss ad screen!");
			_adPoolAPI.inmobi_onDismissAdScreen();
		}
		
		public void onAdRequestCompleted(IMAdView adView) {
			Log.i(TAG, "InMobi: on ad request completed!");
			_adPoolAPI.onReceiveAd(getAdId());
		}
		
		public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode) {
			// map each failure code to the matching pool callback; unlisted codes count as a failed fetch
			switch(errorCode) {
			case INVALID_REQUEST:
				Log.e(TAG, "InMobi: fetch error: invalid request!");
				_adPoolAPI.inmobi_onInvalidRequest();
				break;
				
			case INTERNAL_ERROR:
				Log.e(TAG, "InMobi: fetch error: internal error!");
				_adPoolAPI.inmobi_onInternalError();
				break;
				
			case NETWORK_ERROR:
				Log.e(TAG, "InMobi: fetch error: network error!");
				// A network error is reported as no available network rather than as a failed
				// fetch.
				_adPoolAPI.onNoAvailableNetwork(getAdId());
				break;
				
			// A click that is still in progress counts as a click on the ad, not as a failure.
			case AD_CLICK_IN_PROGRESS:
				Log.e(TAG, "InMobi: fetch error: on click!");
				_adPoolAPI.onClickAd(getAdId());
				break;
				
			case NO_FILL:
				Log.e(TAG, "InMobi: fetch error: no fill!");
				_adPoolAPI.onFailToReceiveAd(getAdId());
				break;
				 
			default:
				_adPoolAPI.onFailToReceiveAd(getAdId());
				break;
			}
		}
	};
}
