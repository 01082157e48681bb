// Stand-in for the MobFox ad SDK: callbacks a MobFoxView reports its load results to.
package com.mobfox.sdk;

public interface BannerListener {
	public void adClicked();

	public void bannerLoadFailed(RequestException requestException);

	public void bannerLoadSucceeded();

	public void noAdFound();
}
