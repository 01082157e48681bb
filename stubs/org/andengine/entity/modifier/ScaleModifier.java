// Stand-in for the AndEngine engine: scales an entity from one value to another, both axes alike or each on its own.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScaleX;
	private final float mToScaleX;
	private final float mFromScaleY;
	private final float mToScaleY;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pEntityModifierListener);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromScaleX = pFromScaleX;
		mToScaleX = pToScaleX;
		mFromScaleY = pFromScaleY;
		mToScaleY = pToScaleY;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setScale(mFromScaleX + (mToScaleX - mFromScaleX) * pPercentageDone, mFromScaleY + (mToScaleY - mFromScaleY) * pPercentageDone);
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(mDuration, mFromScaleX, mToScaleX, mFromScaleY, mToScaleY, null);
	}
}
