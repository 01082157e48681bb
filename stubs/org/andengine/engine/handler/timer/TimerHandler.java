// Stand-in for the AndEngine engine: calls back once, after its seconds of updates have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsPassed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The handler stays registered after it fired; it only fires again after reset().
		if (!mTimerCallbackTriggered) {
			mSecondsPassed += pSecondsElapsed;
			if (mSecondsPassed >= mTimerSeconds) {
				mTimerCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mTimerCallbackTriggered = false;
		mSecondsPassed = 0;
	}
}
