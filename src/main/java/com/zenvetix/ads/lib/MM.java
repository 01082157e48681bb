/*
 * Wraps a Millennial Media banner view as one ad source for the pool. init builds a parameter
 * table with a 320 by 50 size and the keywords joined by commas, then creates the view with it and
 * attaches the listener. fetch only asks the view for an ad. The keywords are therefore fixed when
 * init runs and do not change from one fetch to the next, unlike the sources that rotate them. The
 * listener passes generic results to the shared pool callbacks and MM-only events to their own
 * pool methods.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.millennialmedia.android.MMAdView;
import com.zenvetix.ads.lib.interfaces.IAdPoolControl;
import com.zenvetix.ads.lib.interfaces.IAdView;
import com.zenvetix.ads.lib.interfaces.IKeyword;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class MM extends AbstractAdView {
	
	public static final String TAG = "MillennialMediaSDK"; // debug using logcat key
    public static String APPLICATION_ID;
    public static short PRIORITY = -1;
    public static int FETCHTIMES = 0;

	public MM(IAdPoolControl api, IKeyword keys, Activity context, boolean fullScreen) {
		_adPoolAPI = api;
		_keywords = keys;
		_context = context;
		_placeholderID = AdPool.ADPLACEHOLDER_BOTTOM_ADS;
		_fullScreen = fullScreen;
	}
	
	public final short getAdId() {
		return IAdView.MM;
	}
	
	public void init() {
		Hashtable<String, String> _map = new Hashtable<String, String>(); //set any default ad parameters
		_map.put("height", "50");
		_map.put("width", "320");
		
		// With no keyword source, the table has no "keywords" entry at all.
		if(_keywords != null) {
			String keywords = "";
			ArrayList<String> keys = _keywords.getKeywords();
			
			Iterator<String> keyIter = keys.iterator();
			// A comma follows each key except the last. For example, ["a","b","c"] gives "a,b,c",
			// and an empty list gives "".
			while(keyIter.hasNext()) {
				String key = keyIter.next();
				if(keyIter.hasNext()) keywords = keywords + key + ",";
				else keywords = keywords + key;
			}
			_map.put("keywords", keywords);
		}
		
		// APPLICATION_ID is read here, so it must be set before init.
		_adView = new MMAdView(_context, APPLICATION_ID, "MMBannerAdBottom", false, _map);
		// Every MM view built here gets the same fixed id, Integer.MAX_VALUE.
		_adView.setId(Integer.MAX_VALUE);
		((MMAdView)_adView).setListener(MM_VIEWLISTENER);
	}
	
	public boolean fetch() {
		return super.fetch(new Runnable() {
			
			public void run() {
				((MMAdView)_adView).callForAd();
				Log.i("Ads", "MM: AD requested!");
			}
		});
	}
	
	private final MMAdView.MMAdListener MM_VIEWLISTENER = new MMAdView.MMAdListener() {

		// The boolean argument is dropped, and only the event reaches the pool.
		public void MMAdCachingCompleted(MMAdView arg0, boolean arg1) {
			_adPoolAPI.MM_adCachingCompleted();
		}

		// A click that opens a browser counts as a generic click, while an overlay click goes to
		// an MM-specific pool callback.
		public void MMAdClickedToNewBrowser(MMAdView arg0) {
			_adPoolAPI.onClickAd(getAdId());
		}

		public void MMAdClickedToOverlay(MMAdView arg0) {
			_adPoolAPI.MM_adClickedToOverlay();
		}

		public void MMAdFailed(MMAdView arg0) {
			_adPoolAPI.onFailToReceiveAd(getAdId());
		}

		public void MMAdOverlayLaunched(MMAdView arg0) {
			_adPoolAPI.MM_adOverlayLaunched();
		}

		public void MMAdRequestIsCaching(MMAdView arg0) {
			_adPoolAPI.MM_adRequestIsCaching();
		}

		public void MMAdReturned(MMAdView arg0) {
			_adPoolAPI.onReceiveAd(getAdId());
		}
	};
}
