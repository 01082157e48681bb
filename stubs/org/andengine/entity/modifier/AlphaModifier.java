// Stand-in for the AndEngine engine: fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone) {
		pEntity.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pPercentageDone);
	}

	@Override
	public AlphaModifier deepCopy() {
		return new AlphaModifier(mDuration, mFromAlpha, mToAlpha);
	}
}
