// Stand-in for the AndEngine engine: the game view keeps the given width to height ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mWidthRatio;
	private final float mHeightRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mWidthRatio = pWidthRatio;
		mHeightRatio = pHeightRatio;
	}
}
