// Stand-in for the AdMob ad SDK: banner size token passed to the AdView.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
