// Stand-in for the AndEngine engine: the game view is the screen size scaled by the given factors.
package org.andengine.engine.options.resolutionpolicy;

public class RelativeResolutionPolicy implements IResolutionPolicy {
	private final float mWidthScale;
	private final float mHeightScale;

	public RelativeResolutionPolicy(final float pWidthScale, final float pHeightScale) {
		mWidthScale = pWidthScale;
		mHeightScale = pHeightScale;
	}
}
