// Stand-in for the AndEngine engine: the visible part of the scene, in scene units, and its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	/** Null removes the HUD. */
	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}
}
