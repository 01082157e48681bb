// Stand-in for the InMobi ad SDK: callbacks an IMAdView reports its load results to.
package com.inmobi.androidsdk;

public interface IMAdListener {
	public void onShowAdScreen(IMAdView adView);

	public void onDismissAdScreen(IMAdView adView);

	public void onAdRequestCompleted(IMAdView adView);

	public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode);
}
