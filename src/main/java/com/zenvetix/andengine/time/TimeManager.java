/*
 * Static clock that runs timers on a game time that stops while paused, alongside timers that
 * follow real time regardless of pause. init must come before any other call. update runs once per
 * frame: it computes the current game time, moves new game-time timers in, removes destroyed
 * timers, and then advances all timers. Game-time creation and every destruction are queued, so
 * those lists change only at the start of update.
 */
package com.zenvetix.andengine.time;

import java.util.ArrayList;

// 包括非暂停和暂停2种模式
public class TimeManager {

	private static ArrayList<Timer> mTimers;
	private static ArrayList<Timer> mPendingTimers;
	private static ArrayList<Timer> mNonPausedTimers;
	private static ArrayList<Timer> mRecycleTimers;

	private static long mInitialTime;
	private static long mCurrentTime;

	private static boolean mPausing;
	private static long mPausingTime;
	/**
	 * Sum of all finished pauses in nanoseconds; game time is real time minus this.
	 */
	private static long mTotalPausedTime;

	public static void init() {
		mTimers = new ArrayList<Timer>();
		mPendingTimers = new ArrayList<Timer>();
		mNonPausedTimers = new ArrayList<Timer>();
		mRecycleTimers = new ArrayList<Timer>();

		mInitialTime = System.nanoTime();
		mCurrentTime = mInitialTime;

		mPausing = false;
		mTotalPausedTime = 0;
	}

	public static void release() {
		// All lists become null, so init is needed again before any further use.
		release(mTimers);
		mTimers = null;
		release(mPendingTimers);
		mPendingTimers = null;
		release(mNonPausedTimers);
		mNonPausedTimers = null;
		release(mRecycleTimers);
		mRecycleTimers = null;
	}

	private static void release(ArrayList<Timer> list) {
		if (list != null) {
			for (Timer timer : list) {
				timer.release();
			}
			list.clear();
		}
	}

	// ---------------------------------------------
	// 暂停/恢复
	// ---------------------------------------------

	public static void pause() {
		if (!mPausing) {
			mPausing = true;
			mPausingTime = System.nanoTime();
		}
	}

	public static void resume() {
		if (mPausing) {
			mPausing = false;
			mTotalPausedTime += System.nanoTime() - mPausingTime;
		}
	}

	// ---------------------------------------------
	// 更新
	// ---------------------------------------------

	public static void update() {
		if (mPausing) {
			// While paused, game time stays frozen at the moment of pausing. Example: after 2s of
			// earlier pauses, game time is the real time less 2s.
			mCurrentTime = mPausingTime - mTotalPausedTime;
		} else {
			mCurrentTime = System.nanoTime() - mTotalPausedTime;
		}

		// 新Timer加进运行列表
		mTimers.addAll(mPendingTimers);
		mPendingTimers.clear();

		// 待删除的Timer，从两种列表中删除
		for (Timer t : mRecycleTimers) {
			// Pending timers were merged first, so a timer destroyed in the same frame it was
			// created is still removed. A null entry is skipped, and a timer queued twice is
			// released twice.
			if (mTimers.contains(t)) {
				mTimers.remove(t);
			} else {
				mNonPausedTimers.remove(t);
			}
			if (t != null) {
				t.release();
			}
		}
		mRecycleTimers.clear();

		// 更新Timer
		for (Timer t : mTimers) {
			t.update(getCurrentTime());
		}
		// A copy is walked, since a tick may create another non-paused timer.
		for (Timer t : new ArrayList<Timer>(mNonPausedTimers)) {
			// Real time is read for each timer instead of the frozen game time, so these keep
			// running during a pause.
			t.update(System.nanoTime()); // 没有Pause的时间
		}
	}

	// ---------------------------------------------
	// 创建/删除
	// ---------------------------------------------

	public static Timer createTimer() {
		Timer timer = new Timer(getCurrentTime());
		mPendingTimers.add(timer);
		return timer;
	}

	public static IntervalTimer createIntervalTimer(float interval, IntervalTimer.IntervalTimerListener listener) {
		IntervalTimer timer = new IntervalTimer(getCurrentTime(), interval, listener);
		mPendingTimers.add(timer);
		return timer;
	}

	public static IntervalTimer createNonPauseIntervalTimer(float interval, IntervalTimer.IntervalTimerListener listener) {
		IntervalTimer timer = new IntervalTimer(System.nanoTime(), interval, listener);
		mNonPausedTimers.add(timer);
		return timer;
	}

	public static void destroyTimer(Timer timer) {
		mRecycleTimers.add(timer);
	}

	// ---------------------------------------------
	// 获取
	// ---------------------------------------------

	public static long getCurrentTime() {
		return mCurrentTime;
	}

	public static float getCurrentTimeS() {
		// Seconds of game time since init, excluding paused time.
		return (getCurrentTime() - mInitialTime) / 1000000000f;
	}

}
