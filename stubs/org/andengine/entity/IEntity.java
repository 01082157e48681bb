// Stand-in for the AndEngine engine: a node of the scene tree, as its parent, detach handlers and modifiers see it.
package org.andengine.entity;

public interface IEntity {
	public boolean hasParent();

	public void setParent(final IEntity pEntity);

	public void attachChild(final IEntity pEntity) throws IllegalStateException;

	public boolean detachChild(final IEntity pEntity);

	public boolean detachSelf();

	public void onUpdate(final float pSecondsElapsed);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	public void setPosition(final float pX, final float pY);

	public void setX(final float pX);

	public void setY(final float pY);

	public void setScale(final float pScaleX, final float pScaleY);

	public void setColor(final float pRed, final float pGreen, final float pBlue);

	public void setAlpha(final float pAlpha);
}
