// Stand-in for the AndEngine engine: whether more than one finger is followed, and the touch interval.
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mNeedsMultiTouch;
	private long mTouchEventIntervalMilliseconds;

	public boolean needsMultiTouch() {
		return mNeedsMultiTouch;
	}

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}

	public void setTouchEventIntervalMilliseconds(final long pTouchEventIntervalMilliseconds) {
		mTouchEventIntervalMilliseconds = pTouchEventIntervalMilliseconds;
	}
}
