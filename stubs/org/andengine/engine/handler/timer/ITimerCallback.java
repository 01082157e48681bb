// Stand-in for the AndEngine engine: called by a TimerHandler when its time has passed.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
