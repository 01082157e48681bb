// Stand-in for the Mobclix ad SDK: the 320x50 banner variant of MobclixAdView.
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixMMABannerXLAdView extends MobclixAdView {
	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity);
	}
}
