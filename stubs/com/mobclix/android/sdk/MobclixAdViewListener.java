// Stand-in for the Mobclix ad SDK: callbacks a MobclixAdView asks for its query and reports load results to.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	public void onAdClick(MobclixAdView view);

	public void onFailedLoad(MobclixAdView view, int errorCode);

	public void onSuccessfulLoad(MobclixAdView view);

	public String keywords();

	public String query();

	public boolean onOpenAllocationLoad(MobclixAdView view, int errorCode);

	public void onCustomAdTouchThrough(MobclixAdView view, String string);
}
