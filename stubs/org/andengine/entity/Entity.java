// Stand-in for the AndEngine engine: a node of the scene tree with its placement, colour and updates; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Position is the top-left corner relative to the parent, y pointing down. Scale and rotation
 * (degrees, clockwise) act around their centres, which are in the entity's own coordinates.
 */
public class Entity implements IEntity {
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private boolean mVisible = true;
	private boolean mIgnoreUpdate = false;

	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;

	private float mRotation = 0;
	private float mRotationCenterX = 0;
	private float mRotationCenterY = 0;

	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0;
	private float mScaleCenterY = 0;

	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mInitialX = pX;
		mInitialY = pY;
		mX = pX;
		mY = pY;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	/** Children in the order they were attached. */
	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean isVisible() {
		return mVisible;
	}

	/** Invisible entities are still updated. */
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/** An entity that ignores updates freezes itself and all its children. */
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	/** The position the entity was created at. */
	public float getInitialX() {
		return mInitialX;
	}

	public float getInitialY() {
		return mInitialY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/**
	 * Turns a point of the scene into this entity's own coordinates, undoing the placement of each
	 * parent from the scene down: position, then rotation, then scale.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] coordinates = (mParent == null) ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		float x = coordinates[0] - mX;
		float y = coordinates[1] - mY;
		if (mRotation != 0) {
			final double radians = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - mRotationCenterX;
			final float dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		if (mScaleX != 1 || mScaleY != 1) {
			// A scale of 0 leaves no point inside the entity: the result is not a number.
			x = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
			y = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		}
		coordinates[0] = x;
		coordinates[1] = y;
		return coordinates;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs the modifiers, then the update handlers, then the children. The lists may change while
	 * they are walked: modifiers are walked backwards, so one registered meanwhile starts on the
	 * next update; handlers and children added meanwhile wait for the next update as well.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = mEntityModifiers.size() - 1; i >= 0; i--) {
			if (i >= mEntityModifiers.size()) {
				continue;
			}
			final IEntityModifier entityModifier = mEntityModifiers.get(i);
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}

		final int updateHandlerCount = mUpdateHandlers.size();
		for (int i = 0; i < updateHandlerCount && i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}

		final int childCount = mChildren.size();
		for (int i = 0; i < childCount && i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
