// Stand-in for the AdMob ad SDK: callbacks an AdView reports its load results to.
package com.google.ads;

public interface AdListener {
	public void onDismissScreen(Ad ad);

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	public void onLeaveApplication(Ad ad);

	public void onPresentScreen(Ad ad);

	public void onReceiveAd(Ad ad);
}
