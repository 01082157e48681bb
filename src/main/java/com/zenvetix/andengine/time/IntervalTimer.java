/*
 * Timer that calls its listener at most once per update when the elapsed time passes the interval
 * in seconds. It then restarts counting from that update.
 */
package com.zenvetix.andengine.time;

import com.zenvetix.andengine.debug.MemoryTracker;

public class IntervalTimer extends Timer {

	private float mInterval;
	private IntervalTimerListener mListener;

	public IntervalTimer(long initialTime, float interval, IntervalTimerListener listener) {
		super(initialTime);

		mInterval = interval;
		mListener = listener;
		// Paired with the decrease in release.
		MemoryTracker.increase(mListener);
	}

	@Override
	public void release() {
		MemoryTracker.decrease(mListener);
		mListener = null;
	}

	@Override
	public void update(long currentTime) {
		super.update(currentTime);

		// The test is strictly greater. With interval 1.0 and 1.02s elapsed it ticks, and reset
		// drops the 0.02s overshoot.
		if (mInterval < this.getTimeSecond()) {
			mListener.onTick(this);
			reset();
		}
	}

	public static interface IntervalTimerListener {
		void onTick(IntervalTimer timer);
	}

}
