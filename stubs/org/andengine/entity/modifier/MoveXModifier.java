// Stand-in for the AndEngine engine: moves an entity along x from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setX(mFromX + (mToX - mFromX) * pPercentageDone);
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(mDuration, mFromX, mToX);
	}
}
