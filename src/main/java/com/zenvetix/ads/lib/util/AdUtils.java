/*
 * Static helpers for the ads library that share no state and can be called in any order. One
 * reports whether the mobile or Wi-Fi network is in the connected state. One wraps an XML keyword
 * file and returns null unless that file supplies keywords. One re-decodes a string.
 */
package com.zenvetix.ads.lib.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.keywords.XMLSingleNodeKeywordSet;

public class AdUtils {

	//test whether the device has network connection or not
	public static boolean isOnline(Activity act) {
		boolean retVal = false;

		// The do/while(false) lets each failed check break straight to the single return, with
		// retVal still false.
		do {
			if (act == null) {
				break;
			}

			ConnectivityManager connMgr = (ConnectivityManager) act
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo gives null when no network is active, so the null check must
			// come before info is used.
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			{
				if(info == null)
				{
					Log.d("Ads", "network is not available");
					break;
				}
			}

			{
				if(info.isAvailable())
				{
					// Mobile is checked first, and Wi-Fi is checked only when mobile is not
					// connected.
					if (null != connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) {
						NetworkInfo.State state = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
						if (NetworkInfo.State.CONNECTED == state) {
							Log.d("Ads", "mobile is available");
							retVal = true;
							break;
						}
					}

					if (null != connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) {
						NetworkInfo.State state = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
						if (NetworkInfo.State.CONNECTED == state) {
							Log.d("Ads", "Wifi is available");
							retVal = true;
							break;
						}else{
							Log.d("Ads", "Wifi not available");
						}
					}
				}
				else
				{
					Log.d("Ads", "No mobile network available");
					break;
				}
			}		
		} while (false);

		return retVal;
	}
	
	public static IKeyword tryToGetXMLKeywords(String sdcardFilePath, String keywordNode) {
		IKeyword retVal = new XMLSingleNodeKeywordSet(sdcardFilePath, keywordNode);
		// A keyword set that reports no supplied keywords becomes null, so callers need only a
		// null check.
		if (retVal == null || !retVal.isKeywordSupplied()) {
			retVal = null;
		}
		
		return retVal;
	}
	
	// re-decodes text whose UTF-8 bytes were read as ISO-8859-1
	public static String toUTF8(String str) {
		String retVal = str;
		do {
			// Null or empty input is returned unchanged, and a failed conversion also returns the
			// input, because retVal starts as str.
			if (str == null || str.equals("")) {
				break;
			}

			try {
				retVal = new String(str.getBytes("ISO8859_1"), "UTF-8");
			} catch (Exception e) {
			}
		} while (false);

		return retVal;
	}
}
