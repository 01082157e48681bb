// Stand-in for the AndEngine engine: a touch in scene coordinates; its actions are MotionEvent's.
package org.andengine.input.touch;

/**
 * Unlike AndEngine's TouchEvent, this stub has no ACTION_MOVE, pointer id or MotionEvent.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_OUTSIDE = 4;

	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionOutside() {
		return mAction == ACTION_OUTSIDE;
	}
}
