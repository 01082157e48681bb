/*
 * Stopwatch driven by the times passed to update. The elapsed span is current minus start minus
 * paused time, in nanoseconds, and it stays frozen while paused.
 */
package com.zenvetix.andengine.time;

public class Timer {

	private long mInitialTime;
	private long mCurrentTime;
	private long mTimeSpan = 0;

	private boolean mPausing = false;
	private long mPausingTime = 0;
	private long mTotalPausedTime = 0;

	public Timer(long initialTime) {
		mInitialTime = initialTime;
		mCurrentTime = initialTime;
	}

	public void release() {

	}

	public void reset() {
		// Moves the start to the last update time, so counting restarts from there.
		mInitialTime += mTimeSpan;
	}

	// ---------------------------------------------

	public void pause() {
		if (!mPausing) {
			mPausing = true;
			mPausingTime = mCurrentTime;
		}
	}

	public void resume() {
		if (mPausing) {
			mPausing = false;
			// Pause length is measured between update times, not on the wall clock; e.g. paused at
			// 5s and resumed after an update at 8s adds 3s.
			mTotalPausedTime += mCurrentTime - mPausingTime;
		}
	}

	// ---------------------------------------------

	public void update(long currentTime) {
		mCurrentTime = currentTime;
		if (!mPausing) {
			mTimeSpan = mCurrentTime - mInitialTime - mTotalPausedTime;
		}
	}

	public long getTimeNanoSecond() {
		return mTimeSpan;
	}

	public float getTimeSecond() {
		return mTimeSpan / 1000000000f;
	}

}
