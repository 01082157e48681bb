// Stand-in for the AndEngine engine: an entity with a size, which can be hit by a touch.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/** Scale and rotation centres start at the middle of the shape. */
public abstract class RectangularShape extends Entity implements Scene.ITouchArea {
	private float mWidth;
	private float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth / 2, pHeight / 2);
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Whether the scene point lies on the shape, as it is placed, scaled and rotated. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
