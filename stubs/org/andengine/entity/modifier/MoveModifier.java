// Stand-in for the AndEngine engine: moves an entity in a straight line from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setPosition(mFromX + (mToX - mFromX) * pPercentageDone, mFromY + (mToY - mFromY) * pPercentageDone);
	}

	@Override
	public MoveModifier deepCopy() {
		return new MoveModifier(mDuration, mFromX, mToX, mFromY, mToY);
	}
}
