// Stand-in for the AndEngine engine: the game view has a fixed size in pixels.
package org.andengine.engine.options.resolutionpolicy;

public class FixedResolutionPolicy implements IResolutionPolicy {
	private final int mWidth;
	private final int mHeight;

	public FixedResolutionPolicy(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
