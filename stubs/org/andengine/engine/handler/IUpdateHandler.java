// Stand-in for the AndEngine engine: something updated once per engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
